/*
 * Gives typed access to the four text views of the bus_item_common_word_select layout under a
 * MaterialCardView root. inflate builds the view tree and hands it to bind. bind resolves the
 * views in a fixed order and builds the binding only if none of them is missing.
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

public final class BusItemCommonWordSelectBinding implements ViewBinding {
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

  private BusItemCommonWordSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busWsResultContentText, @NonNull TextView busWsResultItemTitleText,
      @NonNull TextView busWsResultRightAnswerText, @NonNull TextView busWsResultUserAnswerText) {
    this.rootView = rootView;
    this.busWsResultContentText = busWsResultContentText;
    this.busWsResultItemTitleText = busWsResultItemTitleText;
    this.busWsResultRightAnswerText = busWsResultRightAnswerText;
    this.busWsResultUserAnswerText = busWsResultUserAnswerText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonWordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false. The root is left
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself. A given parent
    // is still used to generate layout params.
    View root = inflater.inflate(R.layout.bus_item_common_word_select, parent, false);
    // Attaching is done here by hand; a null parent with attachToParent true ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonWordSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run content, title, right answer, then user answer. If several views are
      // missing, only the first in this order is reported.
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

      // Casting assumes the root is a MaterialCardView, as the layout declares; a different root
      // type throws ClassCastException.
      return new BusItemCommonWordSelectBinding((MaterialCardView) rootView,
          busWsResultContentText, busWsResultItemTitleText, busWsResultRightAnswerText,
          busWsResultUserAnswerText);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
