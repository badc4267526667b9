/*
 * Wraps the question error layout, which exposes no child views, so the holder carries only its
 * FrameLayout root. The inflate overloads create the tree and attach it when asked, and bind only
 * checks it for null and casts it.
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

public final class QsFragmentQuestionErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private QsFragmentQuestionErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsFragmentQuestionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsFragmentQuestionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root itself is returned, then attached only when
    // requested.
    View root = inflater.inflate(R.layout.qs_fragment_question_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsFragmentQuestionErrorBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and yield a holder whose
    // root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new QsFragmentQuestionErrorBinding((FrameLayout) rootView);
  }
}
