/*
 * Binds the follow-reading card layout, a ConstraintLayout root holding two text views and an
 * included score layout. inflate builds the tree from bus_item_speaking_tracking_card and passes
 * it to bind. bind finds busScoreView and wraps it in its own BusLayoutCardScoreBinding, then
 * finds busTrackTv and questionDescTv. Lookups run in that order, and the first missing ID ends
 * bind with a NullPointerException naming it.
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

/**
 * 跟读题Item布局
 */
public final class BusItemSpeakingTrackingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included score layout rather than the raw view; its root is the
   * view found under R.id.busScoreView.
   */
  @NonNull
  public final BusLayoutCardScoreBinding busScoreView;

  @NonNull
  public final TextView busTrackTv;

  @NonNull
  public final TextView questionDescTv;

  private BusItemSpeakingTrackingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusLayoutCardScoreBinding busScoreView, @NonNull TextView busTrackTv,
      @NonNull TextView questionDescTv) {
    this.rootView = rootView;
    this.busScoreView = busScoreView;
    this.busTrackTv = busTrackTv;
    this.questionDescTv = questionDescTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemSpeakingTrackingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemSpeakingTrackingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching happens in the next step.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bus_item_speaking_tracking_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemSpeakingTrackingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.busScoreView;
      View busScoreView = ViewBindings.findChildViewById(rootView, id);
      if (busScoreView == null) {
        break missingId;
      }
      // The nested binding is built right after the lookup, so any exception from its bind leaves
      // busTrackTv and questionDescTv unchecked.
      BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

      id = R.id.busTrackTv;
      TextView busTrackTv = ViewBindings.findChildViewById(rootView, id);
      if (busTrackTv == null) {
        break missingId;
      }

      id = R.id.questionDescTv;
      TextView questionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (questionDescTv == null) {
        break missingId;
      }

      return new BusItemSpeakingTrackingCardBinding((ConstraintLayout) rootView, binding_busScoreView,
          busTrackTv, questionDescTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
