/*
 * Wraps the result tips layout, whose root is a single ImageView. The binding exposes that image
 * as both getRoot and commonResultPic. Both inflate methods inflate the layout and pass the root
 * to bind, which checks for null and casts without any child lookup.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemCommonResultTipsBinding implements ViewBinding {
  /**
   * The same object as commonResultPic; both fields hold the one ImageView.
   */
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView commonResultPic;

  private BusItemCommonResultTipsBinding(@NonNull ImageView rootView,
      @NonNull ImageView commonResultPic) {
    this.rootView = rootView;
    this.commonResultPic = commonResultPic;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the image view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ImageView itself, not the parent.
    View root = inflater.inflate(R.layout.bus_item_common_result_tips, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultTipsBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard, so a null root fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the picture, so no search is made. A root that is not an ImageView throws
    // a ClassCastException here.
    ImageView commonResultPic = (ImageView) rootView;

    return new BusItemCommonResultTipsBinding((ImageView) rootView, commonResultPic);
  }
}
