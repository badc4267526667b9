/*
 * Binds the bus_item_quick_answer layout: a content text, an image, a description text and an
 * included score card wrapped in its own binding. inflate builds the view tree and passes it to
 * bind. bind looks up each child by ID in a fixed order and creates the object only when all of
 * them exist. Otherwise it throws, naming the first missing ID.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemQuickAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busContentTv;

  /**
   * Nested binding for the included score card, so the card's views are reached through it.
   */
  @NonNull
  public final BusLayoutCardScoreBinding busScoreView;

  @NonNull
  public final ImageView itemPic;

  /**
   * Backed by the view with ID tv_description; the field name drops the underscore.
   */
  @NonNull
  public final TextView tvDescription;

  private BusItemQuickAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busContentTv, @NonNull BusLayoutCardScoreBinding busScoreView,
      @NonNull ImageView itemPic, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.busContentTv = busContentTv;
    this.busScoreView = busScoreView;
    this.itemPic = itemPic;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemQuickAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemQuickAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_quick_answer, parent, false);
    // attachToParent true needs a non-null parent, because the root is added by hand after being
    // inflated detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemQuickAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.busContentTv;
      TextView busContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busContentTv == null) {
        break missingId;
      }

      id = R.id.busScoreView;
      View busScoreView = ViewBindings.findChildViewById(rootView, id);
      if (busScoreView == null) {
        break missingId;
      }
      // The score card is bound as soon as it is found, before itemPic is checked. A view missing
      // inside the card is therefore reported ahead of a missing itemPic.
      BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

      id = R.id.itemPic;
      ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPic == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new BusItemQuickAnswerBinding((ConstraintLayout) rootView, busContentTv,
          binding_busScoreView, itemPic, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
