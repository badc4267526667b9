/*
 * Gives typed access to the three ImageViews of the bus_layout_card_low_score_tip layout, which
 * has a ConstraintLayout root. Both inflate overloads inflate the layout detached, optionally add
 * it to a parent, and then hand the root to bind. bind resolves every required child in order and
 * stops at the first missing one with a NullPointerException naming it. All fields are therefore
 * non-null once an instance exists.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutCardLowScoreTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lowScoreTipIv;

  @NonNull
  public final ImageView sinAvatarIv;

  @NonNull
  public final ImageView tipCloseIV;

  private BusLayoutCardLowScoreTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lowScoreTipIv, @NonNull ImageView sinAvatarIv,
      @NonNull ImageView tipCloseIV) {
    this.rootView = rootView;
    this.lowScoreTipIv = lowScoreTipIv;
    this.sinAvatarIv = sinAvatarIv;
    this.tipCloseIV = tipCloseIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCardLowScoreTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCardLowScoreTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it in the next step, and
    // only when attachToParent is true. That case needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bus_layout_card_low_score_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCardLowScoreTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every search, so a break leaves it pointing at the absent view. For
    // example, if sinAvatarIv is missing, lowScoreTipIv has already been found, tipCloseIV is
    // never looked up, and the message names sinAvatarIv.
    missingId: {
      id = R.id.lowScoreTipIv;
      ImageView lowScoreTipIv = ViewBindings.findChildViewById(rootView, id);
      if (lowScoreTipIv == null) {
        break missingId;
      }

      id = R.id.sinAvatarIv;
      ImageView sinAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (sinAvatarIv == null) {
        break missingId;
      }

      id = R.id.tipCloseIV;
      ImageView tipCloseIV = ViewBindings.findChildViewById(rootView, id);
      if (tipCloseIV == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new BusLayoutCardLowScoreTipBinding((ConstraintLayout) rootView, lowScoreTipIv,
          sinAvatarIv, tipCloseIV);
    }
    // Only reached through a break; the resource name in the message identifies which required
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
