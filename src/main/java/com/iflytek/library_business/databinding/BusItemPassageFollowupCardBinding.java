/*
 * Binds the passage follow-up card layout, giving typed access to its content text, scroll view,
 * description text and a nested score binding. inflate creates the layout and passes its root to
 * bind, and bind also accepts a view inflated elsewhere. Lookups run in field order, the score
 * view is wrapped in BusLayoutCardScoreBinding as soon as it is found, and the first absent child
 * stops the search with a NullPointerException naming its id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemPassageFollowupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busPFUContentTv;

  @NonNull
  public final BusLayoutCardScoreBinding busScoreView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled from the child with id tv_description, not the tvDescription id used by the other card
   * bindings here, so the layout must carry that underscored id.
   */
  @NonNull
  public final TextView tvDescription;

  private BusItemPassageFollowupCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busPFUContentTv, @NonNull BusLayoutCardScoreBinding busScoreView,
      @NonNull ScrollView scrollView, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.busPFUContentTv = busPFUContentTv;
    this.busScoreView = busScoreView;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemPassageFollowupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemPassageFollowupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card's own root for bind; when attachToParent is
    // true the root is added to parent afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.bus_item_passage_followup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemPassageFollowupCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.busPFUContentTv;
      TextView busPFUContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busPFUContentTv == null) {
        break missingId;
      }

      id = R.id.busScoreView;
      View busScoreView = ViewBindings.findChildViewById(rootView, id);
      if (busScoreView == null) {
        break missingId;
      }
      BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If only this view is missing, id holds tv_description when the block is left, so the
      // message names it even though the three earlier views were found.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new BusItemPassageFollowupCardBinding((ConstraintLayout) rootView, busPFUContentTv,
          binding_busScoreView, scrollView, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
