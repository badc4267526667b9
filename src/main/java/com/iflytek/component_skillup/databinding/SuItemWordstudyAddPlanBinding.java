package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

/**
 * The layout's root ConstraintLayout is also exposed as wsAddPlanRoot. Both fields refer to one
 * view.
 */
public final class SuItemWordstudyAddPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout wsAddPlanRoot;

  private SuItemWordstudyAddPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout wsAddPlanRoot) {
    this.rootView = rootView;
    this.wsAddPlanRoot = wsAddPlanRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordstudyAddPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordstudyAddPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_wordstudy_add_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordstudyAddPlanBinding bind(@NonNull View rootView) {
    // This is the only null guard, since no child lookup runs. A root that is not a
    // ConstraintLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout wsAddPlanRoot = (ConstraintLayout) rootView;

    return new SuItemWordstudyAddPlanBinding((ConstraintLayout) rootView, wsAddPlanRoot);
  }
}
