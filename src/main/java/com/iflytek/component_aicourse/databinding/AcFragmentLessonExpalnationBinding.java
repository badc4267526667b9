/*
 * Binds the ac_fragment_lesson_expalnation layout, a FrameLayout root holding a CommonWebView, a
 * LinearLayout and a title TextView. bind finds the web view, the linear layout and the title in
 * that order and reuses the root as rootLayout. It throws a NullPointerException naming the first
 * missing id.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_business.widget.CommonWebView;

public final class AcFragmentLessonExpalnationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonWebView explanationView;

  /**
   * This is a child looked up by its ll_contain id, not the root itself; the root is exposed as
   * rootLayout.
   */
  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView partTitle;

  @NonNull
  public final FrameLayout rootLayout;

  private AcFragmentLessonExpalnationBinding(@NonNull FrameLayout rootView,
      @NonNull CommonWebView explanationView, @NonNull LinearLayout llContain,
      @NonNull TextView partTitle, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.explanationView = explanationView;
    this.llContain = llContain;
    this.partTitle = partTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFragmentLessonExpalnationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcFragmentLessonExpalnationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating unattached gives the root layout params from parent without
    // adding it. The add happens only when attachToParent is true, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ac_fragment_lesson_expalnation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFragmentLessonExpalnationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.explanationView;
      CommonWebView explanationView = ViewBindings.findChildViewById(rootView, id);
      // Breaking out here means a missing web view is reported even if ll_contain and part_title
      // are also absent.
      if (explanationView == null) {
        break missingId;
      }

      id = R.id.ll_contain;
      LinearLayout llContain = ViewBindings.findChildViewById(rootView, id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.part_title;
      TextView partTitle = ViewBindings.findChildViewById(rootView, id);
      if (partTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by casting. A root
      // that is not a FrameLayout throws ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new AcFragmentLessonExpalnationBinding((FrameLayout) rootView, explanationView,
          llContain, partTitle, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
