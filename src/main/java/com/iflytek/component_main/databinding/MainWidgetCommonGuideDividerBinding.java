/*
 * Wraps a layout with no named child views. inflate builds it and can add it to a parent, and bind
 * only checks the root for null and stores it, so getRoot is the holder's only use.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_main.R;

public final class MainWidgetCommonGuideDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MainWidgetCommonGuideDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWidgetCommonGuideDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWidgetCommonGuideDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_widget_common_guide_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWidgetCommonGuideDividerBinding bind(@NonNull View rootView) {
    // No cast follows the null check, so a root of any View type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainWidgetCommonGuideDividerBinding(rootView);
  }
}
