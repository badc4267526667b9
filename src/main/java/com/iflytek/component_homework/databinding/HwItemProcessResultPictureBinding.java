/*
 * Holds a typed reference to the single ImageView, pictureIv, in the
 * hw_item_process_result_picture layout, together with its ConstraintLayout root. Inflation goes
 * through bind, which can also be used directly on a view that is already inflated.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwItemProcessResultPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pictureIv;

  private HwItemProcessResultPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pictureIv) {
    this.rootView = rootView;
    this.pictureIv = pictureIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no LayoutParams from the inflater, and the caller must
    // set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.hw_item_process_result_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultPictureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // There is only one child, so on the failure path id can only be R.id.pictureIv.
      id = R.id.pictureIv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      // The root is cast only after pictureIv is found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new HwItemProcessResultPictureBinding((ConstraintLayout) rootView, pictureIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
