/*
 * Binds eiken_activity_question_mixed, giving typed access to a frame container, a title text view
 * and a TestingTimeCounterWidget. These sit inside a ConstraintLayout root that is also exposed as
 * contentRoot. bind checks each required child in a fixed order and throws with the missing view's
 * resource name at the first gap. Both inflate overloads call bind after inflating.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;
import com.iflytek.library_business.widget.TestingTimeCounterWidget;

public final class EikenActivityQuestionMixedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout busCommonContainer;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView resourceTitleTv;

  @NonNull
  public final TestingTimeCounterWidget timeRemainingRoot;

  private EikenActivityQuestionMixedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout busCommonContainer, @NonNull ConstraintLayout contentRoot,
      @NonNull TextView resourceTitleTv, @NonNull TestingTimeCounterWidget timeRemainingRoot) {
    this.rootView = rootView;
    this.busCommonContainer = busCommonContainer;
    this.contentRoot = contentRoot;
    this.resourceTitleTv = resourceTitleTv;
    this.timeRemainingRoot = timeRemainingRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityQuestionMixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityQuestionMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to the parent only when attachToParent is true, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.eiken_activity_question_mixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityQuestionMixedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the single throw, and id names the view that was
    // not found.
    missingId: {
      id = R.id.busCommonContainer;
      FrameLayout busCommonContainer = ViewBindings.findChildViewById(rootView, id);
      if (busCommonContainer == null) {
        break missingId;
      }

      // contentRoot is the root itself cast to ConstraintLayout, so it needs no lookup or null
      // check.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.resourceTitleTv;
      TextView resourceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (resourceTitleTv == null) {
        break missingId;
      }

      // Checked last: if the title exists but the timer does not, the error names
      // timeRemainingRoot.
      id = R.id.timeRemainingRoot;
      TestingTimeCounterWidget timeRemainingRoot = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingRoot == null) {
        break missingId;
      }

      return new EikenActivityQuestionMixedBinding((ConstraintLayout) rootView, busCommonContainer,
          contentRoot, resourceTitleTv, timeRemainingRoot);
    }
    // Converts the id to its resource name so the exception message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
