/*
 * Gives typed, non-null access to twelve views of the ac_study_report_header layout under a
 * ConstraintLayout root: a Guideline, two FrameLayouts, a RelativeLayout, a MaterialButton, a
 * BaseRatingBar and six TextViews. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves the twelve IDs in a fixed order and constructs the holder only after every
 * lookup succeeds. On the first missing ID, binding stops with a NullPointerException that names
 * that resource, so a returned instance has all fields set.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_aicourse.R;
import com.iflytek.library_common.widget.ratingbar.BaseRatingBar;

public final class AcStudyReportHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view; it is looked up like the other children and must
   * be present in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline acGuideline2;

  @NonNull
  public final FrameLayout barReturn;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnRecommendStart;

  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final BaseRatingBar testStars;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvNoPass;

  @NonNull
  public final TextView tvNoPassCount;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvPassCount;

  @NonNull
  public final TextView tvReportTitle;

  private AcStudyReportHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline acGuideline2, @NonNull FrameLayout barReturn, @NonNull TextView barTitle,
      @NonNull MaterialButton btnRecommendStart, @NonNull FrameLayout flHelp,
      @NonNull BaseRatingBar testStars, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvNoPass, @NonNull TextView tvNoPassCount, @NonNull TextView tvPass,
      @NonNull TextView tvPassCount, @NonNull TextView tvReportTitle) {
    this.rootView = rootView;
    this.acGuideline2 = acGuideline2;
    this.barReturn = barReturn;
    this.barTitle = barTitle;
    this.btnRecommendStart = btnRecommendStart;
    this.flHelp = flHelp;
    this.testStars = testStars;
    this.titleBar = titleBar;
    this.tvNoPass = tvNoPass;
    this.tvNoPassCount = tvNoPassCount;
    this.tvPass = tvPass;
    this.tvPassCount = tvPassCount;
    this.tvReportTitle = tvReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcStudyReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without a container's layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcStudyReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value as this layout's root; attachment happens below
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_study_report_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcStudyReportHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Each assignment to id comes before
    // its lookup, so after a break id names the missing view; for example, if both tv_pass and
    // tv_report_title are absent, only tv_pass is reported.
    missingId: {
      id = R.id.ac_guideline2;
      Guideline acGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (acGuideline2 == null) {
        break missingId;
      }

      id = R.id.bar_return;
      FrameLayout barReturn = ViewBindings.findChildViewById(rootView, id);
      if (barReturn == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btn_recommend_start;
      MaterialButton btnRecommendStart = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommendStart == null) {
        break missingId;
      }

      id = R.id.fl_help;
      FrameLayout flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.test_stars;
      BaseRatingBar testStars = ViewBindings.findChildViewById(rootView, id);
      if (testStars == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_pass;
      TextView tvNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPass == null) {
        break missingId;
      }

      id = R.id.tv_no_pass_count;
      TextView tvNoPassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPassCount == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_pass_count;
      TextView tvPassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPassCount == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      // All twelve views were found; the cast requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new AcStudyReportHeaderBinding((ConstraintLayout) rootView, acGuideline2, barReturn,
          barTitle, btnRecommendStart, flHelp, testStars, titleBar, tvNoPass, tvNoPassCount, tvPass,
          tvPassCount, tvReportTitle);
    }
    // getResourceName renders the numeric ID as a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
