/*
 * Inflates or wraps the su_activity_passage layout, whose root is a FrameLayout, and exposes that
 * root both through getRoot and as the field suPassageRoot. bind does no ID search at all; it only
 * rejects a null root and casts.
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

public final class SuActivityPassageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout suPassageRoot;

  private SuActivityPassageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout suPassageRoot) {
    this.rootView = rootView;
    this.suPassageRoot = suPassageRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_passage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPassageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: suPassageRoot is the very same object as rootView, so changes made
    // through either reference act on one view.
    FrameLayout su_passage_root = (FrameLayout) rootView;

    // Both arguments are the same reference; a root that is not a FrameLayout throws
    // ClassCastException at the casts.
    return new SuActivityPassageBinding((FrameLayout) rootView, su_passage_root);
  }
}
