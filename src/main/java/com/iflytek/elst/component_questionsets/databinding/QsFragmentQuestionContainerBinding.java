/*
 * Wraps a layout whose root FrameLayout is itself the container, so getRoot and the container
 * field return the same view. No child lookups happen: bind only checks for null and casts.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.elst.component_questionsets.R;

public final class QsFragmentQuestionContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private QsFragmentQuestionContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsFragmentQuestionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsFragmentQuestionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qs_fragment_question_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsFragmentQuestionContainerBinding bind(@NonNull View rootView) {
    // bind is public and can be called directly, so a null root is rejected here despite the
    // @NonNull annotation, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root, not a child, so this cast and the one below refer to the same
    // object. A root of another type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new QsFragmentQuestionContainerBinding((FrameLayout) rootView, container);
  }
}
