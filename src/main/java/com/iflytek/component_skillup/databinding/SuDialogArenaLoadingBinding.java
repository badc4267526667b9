/*
 * Wraps the su_dialog_arena_loading layout, whose FrameLayout root is the only view exposed. There
 * are no child fields, so bind does no id lookups and cannot report a missing view.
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

public final class SuDialogArenaLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SuDialogArenaLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogArenaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogArenaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added afterwards, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.su_dialog_arena_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogArenaLoadingBinding bind(@NonNull View rootView) {
    // This explicit null check is the only guard, since there is no child lookup to fail first. A
    // root that is not a FrameLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SuDialogArenaLoadingBinding((FrameLayout) rootView);
  }
}
