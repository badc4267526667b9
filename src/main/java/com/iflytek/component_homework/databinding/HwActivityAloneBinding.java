/*
 * Binds the hw_activity_alone layout, whose root ConstraintLayout is itself exposed as
 * hwContainer. No child lookups are needed, so bind cannot fail on a missing view.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_homework.R;

public final class HwActivityAloneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and hwContainer return one view.
   */
  @NonNull
  public final ConstraintLayout hwContainer;

  private HwActivityAloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hwContainer) {
    this.rootView = rootView;
    this.hwContainer = hwContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwActivityAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivityAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_activity_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivityAloneBinding bind(@NonNull View rootView) {
    // With no findChildViewById call that could fail, this explicit check is the only null guard
    // on the argument before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout hwContainer = (ConstraintLayout) rootView;

    return new HwActivityAloneBinding((ConstraintLayout) rootView, hwContainer);
  }
}
