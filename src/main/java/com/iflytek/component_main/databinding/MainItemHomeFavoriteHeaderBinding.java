/*
 * Inflates or wraps the main_item_home_favorite_header layout. Its root is a single TextView,
 * exposed both through getRoot and through dragTipTv. Both inflate overloads end in bind.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_main.R;

public final class MainItemHomeFavoriteHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dragTipTv;

  private MainItemHomeFavoriteHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView dragTipTv) {
    this.rootView = rootView;
    this.dragTipTv = dragTipTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the TextView root itself and not the
    // parent. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.main_item_home_favorite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeFavoriteHeaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView instead of a failure inside
    // the cast. A non-null root that is not a TextView throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView dragTipTv = (TextView) rootView;

    return new MainItemHomeFavoriteHeaderBinding((TextView) rootView, dragTipTv);
  }
}
