/*
 * Holds typed references to the views of the su_activity_wordstudy_plan_preview layout, whose
 * ConstraintLayout root contains a card, a progress bar, a divider, several text views and a
 * button. Callers either use inflate, which builds the view tree from the layout resource and then
 * passes its root to bind, or call bind directly on a root that is already inflated. bind looks up
 * nine required child IDs in a fixed order. It either returns an instance holding all of them plus
 * the root, or throws an exception naming the first ID it could not find. Every reference is set
 * once in the private constructor and never changes afterwards.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;

public final class SuActivityWordstudyPlanPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTaskDetailTv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final MaterialButton goPracticeBtn;

  @NonNull
  public final TextView goWordListBtn;

  @NonNull
  public final MaterialCardView planDetailRoot;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ProgressBar studyWordsPb;

  @NonNull
  public final TextView todayTaskTv;

  @NonNull
  public final LinearLayout wordCountRoot;

  /**
   * Only bind calls this constructor, and bind reaches it only after every lookup has succeeded,
   * so each instance holds ten non-null references.
   */
  private SuActivityWordstudyPlanPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentTaskDetailTv, @NonNull View dividerLine,
      @NonNull MaterialButton goPracticeBtn, @NonNull TextView goWordListBtn,
      @NonNull MaterialCardView planDetailRoot, @NonNull TextView progressTv,
      @NonNull ProgressBar studyWordsPb, @NonNull TextView todayTaskTv,
      @NonNull LinearLayout wordCountRoot) {
    this.rootView = rootView;
    this.currentTaskDetailTv = currentTaskDetailTv;
    this.dividerLine = dividerLine;
    this.goPracticeBtn = goPracticeBtn;
    this.goWordListBtn = goWordListBtn;
    this.planDetailRoot = planDetailRoot;
    this.progressTv = progressTv;
    this.studyWordsPb = studyWordsPb;
    this.todayTaskTv = todayTaskTv;
    this.wordCountRoot = wordCountRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordstudyPlanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordstudyPlanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater uses parent only to build the
    // root's layout params and the add happens separately below; bind then runs on the root in
    // both cases.
    View root = inflater.inflate(R.layout.su_activity_wordstudy_plan_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordstudyPlanPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found, which the message below reports.
    int id;
    missingId: {
      id = R.id.current_task_detail_tv;
      // findChildViewById searches the views below rootView rather than rootView itself; a null
      // result makes the break skip every remaining lookup.
      TextView currentTaskDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTaskDetailTv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.goPracticeBtn;
      MaterialButton goPracticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (goPracticeBtn == null) {
        break missingId;
      }

      id = R.id.goWordListBtn;
      TextView goWordListBtn = ViewBindings.findChildViewById(rootView, id);
      if (goWordListBtn == null) {
        break missingId;
      }

      id = R.id.planDetailRoot;
      MaterialCardView planDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (planDetailRoot == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.study_words_pb;
      ProgressBar studyWordsPb = ViewBindings.findChildViewById(rootView, id);
      if (studyWordsPb == null) {
        break missingId;
      }

      id = R.id.todayTaskTv;
      TextView todayTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTaskTv == null) {
        break missingId;
      }

      id = R.id.wordCountRoot;
      LinearLayout wordCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (wordCountRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a ConstraintLayout,
      // even if all nine children were found.
      return new SuActivityWordstudyPlanPreviewBinding((ConstraintLayout) rootView,
          currentTaskDetailTv, dividerLine, goPracticeBtn, goWordListBtn, planDetailRoot,
          progressTv, studyWordsPb, todayTaskTv, wordCountRoot);
    }
    // getResourceName returns the full package:type/entry form, so a missing todayTaskTv is
    // reported as "<package>:id/todayTaskTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
