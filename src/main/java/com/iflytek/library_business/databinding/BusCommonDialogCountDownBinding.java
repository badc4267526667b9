/*
 * Binds the countdown dialog layout: a FrameLayout root with an ImageView and a ConstraintLayout
 * found beneath it by id. `bind` is the only path to an instance, so both fields are non-null
 * whenever one exists. The first missing id ends `bind` with a NullPointerException that names it.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusCommonDialogCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView countDownIv;

  @NonNull
  public final ConstraintLayout countDownRoot;

  private BusCommonDialogCountDownBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView countDownIv, @NonNull ConstraintLayout countDownRoot) {
    this.rootView = rootView;
    this.countDownIv = countDownIv;
    this.countDownRoot = countDownRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonDialogCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonDialogCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root; when attachToParent is true
    // it is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_common_dialog_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonDialogCountDownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.countDownIv;
      ImageView countDownIv = ViewBindings.findChildViewById(rootView, id);
      if (countDownIv == null) {
        break missingId;
      }

      // countDownRoot must be a descendant and not the root itself, since findChildViewById skips
      // rootView; it is a separate view from the FrameLayout root.
      id = R.id.countDownRoot;
      ConstraintLayout countDownRoot = ViewBindings.findChildViewById(rootView, id);
      if (countDownRoot == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the layout root is not a
      // FrameLayout.
      return new BusCommonDialogCountDownBinding((FrameLayout) rootView, countDownIv,
          countDownRoot);
    }
    // id holds whichever of the two lookups returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
