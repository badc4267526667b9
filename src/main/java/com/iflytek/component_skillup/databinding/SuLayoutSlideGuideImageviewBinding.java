/*
 * Wraps the su_layout_slide_guide_imageview layout, whose whole content is a single ImageView
 * serving as both root and guidePicIV. inflate hands the new view to bind, which only checks for
 * null and casts, so no child lookup can fail.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuLayoutSlideGuideImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, since the layout has no children to look up.
   */
  @NonNull
  public final ImageView guidePicIV;

  private SuLayoutSlideGuideImageviewBinding(@NonNull ImageView rootView,
      @NonNull ImageView guidePicIV) {
    this.rootView = rootView;
    this.guidePicIV = guidePicIV;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutSlideGuideImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutSlideGuideImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_layout_slide_guide_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutSlideGuideImageviewBinding bind(@NonNull View rootView) {
    // Checks despite the annotation, because casting null would succeed and yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    ImageView guidePicIV = (ImageView) rootView;

    return new SuLayoutSlideGuideImageviewBinding((ImageView) rootView, guidePicIV);
  }
}
