/*
 * Binds the cj_activity_exam_transition layout, whose root is a ScrollView, and exposes nine
 * descendant views: seven TextViews, one ImageView and one LinearLayout. inflate builds the tree
 * and calls bind. bind resolves every ID in a fixed order and constructs the binding only when all
 * nine are found; otherwise it throws for the first one that is absent.
 */
package com.iflytek.component_cefrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_cefrj.R;

/**
 * CjActivityExamTransitionBinding
 * 考试过渡界面
 */
public final class CjActivityExamTransitionBinding implements ViewBinding {
  /**
   * Held as a ScrollView, so getRoot returns that type. The cast in bind throws ClassCastException
   * if the layout root is ever changed to a different view class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivExamHint;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvExamResultHint;

  @NonNull
  public final TextView tvExamResultHint1;

  @NonNull
  public final TextView tvGuideHtml;

  @NonNull
  public final TextView tvLastLevel;

  private CjActivityExamTransitionBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull ImageView ivExamHint,
      @NonNull LinearLayout llLevel, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvExamResultHint, @NonNull TextView tvExamResultHint1,
      @NonNull TextView tvGuideHtml, @NonNull TextView tvLastLevel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivExamHint = ivExamHint;
    this.llLevel = llLevel;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvExamResultHint = tvExamResultHint;
    this.tvExamResultHint1 = tvExamResultHint1;
    this.tvGuideHtml = tvGuideHtml;
    this.tvLastLevel = tvLastLevel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CjActivityExamTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CjActivityExamTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of the flag, so parent only supplies the
    // LayoutParams. Attaching happens below through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cj_activity_exam_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CjActivityExamTransitionBinding bind(@NonNull View rootView) {
    // Shared between the labelled block and the error path after it. Each step sets id before its
    // lookup, so a break leaves id holding the ID that failed.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The lookup is generic, so a view that has this ID but is not a TextView fails with
      // ClassCastException at this assignment, not with the missing-ID exception.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_exam_hint;
      ImageView ivExamHint = ViewBindings.findChildViewById(rootView, id);
      if (ivExamHint == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_hint;
      TextView tvExamResultHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultHint == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_hint1;
      TextView tvExamResultHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultHint1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_html;
      TextView tvGuideHtml = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideHtml == null) {
        break missingId;
      }

      id = R.id.tv_last_level;
      TextView tvLastLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLevel == null) {
        break missingId;
      }

      return new CjActivityExamTransitionBinding((ScrollView) rootView, btnCancel, btnOk,
          ivExamHint, llLevel, tvCurrentLevel, tvExamResultHint, tvExamResultHint1, tvGuideHtml,
          tvLastLevel);
    }
    // Reports only the first missing ID in lookup order. For example, if both btn_ok and
    // tv_last_level were absent, the message names btn_ok, because its check runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
