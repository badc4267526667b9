/*
 * Gives typed access to the five text views of the bus_item_common_user_answer layout, whose root
 * is a MaterialCardView. Both inflate overloads end in bind, which looks up each child by id and
 * calls the private constructor only once all five are found. The fields are final, so a binding
 * stays tied to one view tree for its whole life.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusItemCommonUserAnswerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busWsResultContentText;

  @NonNull
  public final TextView busWsResultItemTitleText;

  @NonNull
  public final TextView busWsResultRightAnswerText;

  @NonNull
  public final TextView busWsResultUserAnswerText;

  @NonNull
  public final TextView tvExplanation;

  private BusItemCommonUserAnswerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busWsResultContentText, @NonNull TextView busWsResultItemTitleText,
      @NonNull TextView busWsResultRightAnswerText, @NonNull TextView busWsResultUserAnswerText,
      @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.busWsResultContentText = busWsResultContentText;
    this.busWsResultItemTitleText = busWsResultItemTitleText;
    this.busWsResultRightAnswerText = busWsResultRightAnswerText;
    this.busWsResultUserAnswerText = busWsResultUserAnswerText;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonUserAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonUserAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned View is the layout root itself, which bind
    // needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.bus_item_common_user_answer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonUserAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.busWsResultContentText;
      TextView busWsResultContentText = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultContentText == null) {
        break missingId;
      }

      id = R.id.busWsResultItemTitleText;
      TextView busWsResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultItemTitleText == null) {
        break missingId;
      }

      id = R.id.busWsResultRightAnswerText;
      TextView busWsResultRightAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultRightAnswerText == null) {
        break missingId;
      }

      id = R.id.busWsResultUserAnswerText;
      TextView busWsResultUserAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultUserAnswerText == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // The cast needs the bound view to be a MaterialCardView; any other root type that holds
      // these ids fails here with a ClassCastException.
      return new BusItemCommonUserAnswerBinding((MaterialCardView) rootView,
          busWsResultContentText, busWsResultItemTitleText, busWsResultRightAnswerText,
          busWsResultUserAnswerText, tvExplanation);
    }
    // Reached only through a break, so id holds the first id not found. Its "package:id/entry"
    // resource name goes into the message, for example ending in id/tvExplanation when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
