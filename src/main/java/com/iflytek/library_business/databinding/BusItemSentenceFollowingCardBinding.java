/*
 * Binds the bus_item_sentence_following_card layout: two text views and an included score card
 * wrapped in its own binding. inflate creates the tree and calls bind. bind finds busContentTv,
 * busHtmlTv and busScoreView in that order and binds the score card last. The object is built only
 * when every step succeeds, and a missing view raises an exception naming its ID.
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

public final class BusItemSentenceFollowingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busContentTv;

  @NonNull
  public final TextView busHtmlTv;

  /**
   * Nested binding for the included score card; its inner views are reached through it.
   */
  @NonNull
  public final BusLayoutCardScoreBinding busScoreView;

  private BusItemSentenceFollowingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busContentTv, @NonNull TextView busHtmlTv,
      @NonNull BusLayoutCardScoreBinding busScoreView) {
    this.rootView = rootView;
    this.busContentTv = busContentTv;
    this.busHtmlTv = busHtmlTv;
    this.busScoreView = busScoreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemSentenceFollowingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemSentenceFollowingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_sentence_following_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because this addView is the only place the
      // root is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemSentenceFollowingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.busContentTv;
      TextView busContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busContentTv == null) {
        break missingId;
      }

      id = R.id.busHtmlTv;
      TextView busHtmlTv = ViewBindings.findChildViewById(rootView, id);
      if (busHtmlTv == null) {
        break missingId;
      }

      id = R.id.busScoreView;
      View busScoreView = ViewBindings.findChildViewById(rootView, id);
      if (busScoreView == null) {
        break missingId;
      }
      // Binding the card checks the card's own views and can throw from inside that binding even
      // after every lookup here has succeeded.
      BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

      // The layout's root must be a ConstraintLayout for this cast to hold.
      return new BusItemSentenceFollowingCardBinding((ConstraintLayout) rootView, busContentTv,
          busHtmlTv, binding_busScoreView);
    }
    // id holds the last ID tried; for example, if busHtmlTv is absent the message ends in
    // ":id/busHtmlTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
