/*
 * Binds the passage-card layout, exposing its content text, description text and a nested score
 * binding as fields. inflate creates the layout and passes the root to bind, which looks up each
 * child by id and fails with a NullPointerException naming the first one it cannot find. The score
 * view is not kept as a plain view: once found it is wrapped by BusLayoutCardScoreBinding.bind, so
 * callers reach it through that nested binding.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemPassageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busPContentTv;

  /**
   * Nested binding built in bind from the busScoreView child, not the child view itself.
   */
  @NonNull
  public final BusLayoutCardScoreBinding busScoreView;

  @NonNull
  public final TextView tvDescription;

  private BusItemPassageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busPContentTv, @NonNull BusLayoutCardScoreBinding busScoreView,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.busPContentTv = busPContentTv;
    this.busScoreView = busScoreView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemPassageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemPassageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is this layout's root; with attachToParent true it
    // is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_passage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemPassageCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.busPContentTv;
      TextView busPContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busPContentTv == null) {
        break missingId;
      }

      id = R.id.busScoreView;
      View busScoreView = ViewBindings.findChildViewById(rootView, id);
      if (busScoreView == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested bind only ever receives a view
      // that was found.
      BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new BusItemPassageCardBinding((ConstraintLayout) rootView, busPContentTv,
          binding_busScoreView, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
