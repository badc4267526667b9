/*
 * Binds the ac_dialog_fragment_lesson_expalnation layout, a LinearLayout root holding a
 * BaseWebView and a title TextView. bind looks up the web view, then the title, and stops at the
 * first missing one with a NullPointerException carrying its resource name. llContain needs no
 * lookup because it is the root itself.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_common.webview.BaseWebView;

public final class AcDialogFragmentLessonExpalnationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseWebView explanationView;

  /**
   * Refers to the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView partTitle;

  private AcDialogFragmentLessonExpalnationBinding(@NonNull LinearLayout rootView,
      @NonNull BaseWebView explanationView, @NonNull LinearLayout llContain,
      @NonNull TextView partTitle) {
    this.rootView = rootView;
    this.explanationView = explanationView;
    this.llContain = llContain;
    this.partTitle = partTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcDialogFragmentLessonExpalnationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcDialogFragmentLessonExpalnationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the root that bind expects. If
    // attachToParent is true the root is then added to parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.ac_dialog_fragment_lesson_expalnation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcDialogFragmentLessonExpalnationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.explanationView;
      BaseWebView explanationView = ViewBindings.findChildViewById(rootView, id);
      if (explanationView == null) {
        break missingId;
      }

      // findChildViewById only searches children, so the root is taken by a cast. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout llContain = (LinearLayout) rootView;

      id = R.id.part_title;
      TextView partTitle = ViewBindings.findChildViewById(rootView, id);
      if (partTitle == null) {
        break missingId;
      }

      return new AcDialogFragmentLessonExpalnationBinding((LinearLayout) rootView, explanationView,
          llContain, partTitle);
    }
    // If both lookups fail, the web view's id is the one named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
