/*
 * Binds the cj_activity_exam_result layout, whose root ConstraintLayout is also exposed as
 * conContainer, so both fields point at one view. Both inflate overloads end in bind, which can
 * also be called on a view inflated elsewhere.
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
 * CjActivityExamResultBinding
 * 考试结果界面
 */
public final class CjActivityExamResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conContainer;

  private CjActivityExamResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conContainer) {
    this.rootView = rootView;
    this.conContainer = conContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CjActivityExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to produce LayoutParams
    // from, so callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CjActivityExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cj_activity_exam_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CjActivityExamResultBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just rootView, before
    // the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
    ConstraintLayout conContainer = (ConstraintLayout) rootView;

    return new CjActivityExamResultBinding((ConstraintLayout) rootView, conContainer);
  }
}
