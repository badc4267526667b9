/*
 * Inflates or wraps the main_item_home_banner layout. Its root is itself an ImageView, so that one
 * view is exposed both through getRoot and through bannerItemIv. Both inflate overloads end in
 * bind, so every instance is built from a single root view.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_main.R;

public final class MainItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView bannerItemIv;

  private MainItemHomeBannerBinding(@NonNull ImageView rootView, @NonNull ImageView bannerItemIv) {
    this.rootView = rootView;
    this.bannerItemIv = bannerItemIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the returned View is the layout
    // root, which bind can cast. It is added to the parent afterwards only on request. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and bannerItemIv are the same object. The cast throws ClassCastException if the
    // root is not an ImageView.
    ImageView bannerItemIv = (ImageView) rootView;

    return new MainItemHomeBannerBinding((ImageView) rootView, bannerItemIv);
  }
}
