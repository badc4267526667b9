/*
 * Wraps the cj_activity_alone layout, whose root is the only view it exposes. inflate builds the
 * view tree and hands it to bind, which casts the root to ConstraintLayout and stores that one
 * object twice, as rootView and as cjContainer.
 */
package com.iflytek.component_cefrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_cefrj.R;

/**
 * CjActivityAloneBinding
 */
public final class CjActivityAloneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cjContainer;

  private CjActivityAloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cjContainer) {
    this.rootView = rootView;
    this.cjContainer = cjContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CjActivityAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CjActivityAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the LayoutParams. Attaching
    // happens separately below, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cj_activity_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CjActivityAloneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout cjContainer = (ConstraintLayout) rootView;

    return new CjActivityAloneBinding((ConstraintLayout) rootView, cjContainer);
  }
}
