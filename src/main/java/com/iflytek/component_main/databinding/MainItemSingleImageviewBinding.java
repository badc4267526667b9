/*
 * Inflates or wraps the main_item_single_imageview layout. Its root is a single ImageView, exposed
 * both through getRoot and through itemImg. Both inflate overloads end in bind.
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

public final class MainItemSingleImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemImg;

  private MainItemSingleImageviewBinding(@NonNull ImageView rootView,
      @NonNull ImageView itemImg) {
    this.rootView = rootView;
    this.itemImg = itemImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSingleImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSingleImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind gets the ImageView root itself. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.main_item_single_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSingleImageviewBinding bind(@NonNull View rootView) {
    // The null check gives a NullPointerException named rootView instead of a failure in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemImg and the root are one object. A root that is not an ImageView throws
    // ClassCastException.
    ImageView itemImg = (ImageView) rootView;

    return new MainItemSingleImageviewBinding((ImageView) rootView, itemImg);
  }
}
