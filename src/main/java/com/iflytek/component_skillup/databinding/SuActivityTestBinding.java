/*
 * Binds a layout whose only named view is its FrameLayout root, exposed both as the root and as
 * suTestRoot. inflate builds and optionally attaches the view, then hands it to bind, which checks
 * for null and casts.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout suTestRoot;

  private SuActivityTestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout suTestRoot) {
    this.rootView = rootView;
    this.suTestRoot = suTestRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: suTestRoot is the root view itself, so both fields refer to
    // the same FrameLayout, and a root of any other type fails this cast with ClassCastException.
    FrameLayout suTestRoot = (FrameLayout) rootView;

    return new SuActivityTestBinding((FrameLayout) rootView, suTestRoot);
  }
}
