/*
 * Holds references to 29 views of the su_activity_word_study_plan_detail layout, alongside its
 * NestedScrollView root. Both inflate overloads create the view tree and pass it to bind. bind
 * looks each child up by id in a fixed alphabetical order, stops at the first one that is absent
 * and throws with that id's resource name; otherwise it builds a single instance through the
 * private constructor. The references include a Guideline, a Barrier and three ProgressBars as
 * well as text and image views. Every id named in this class must therefore exist in the layout
 * for bind to succeed.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityWordStudyPlanDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root, so getRoot is the only way
   * callers reach the scroll container.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView continueStudyBtn;

  @NonNull
  public final ConstraintLayout dayAllCompletedRoot;

  @NonNull
  public final TextView dayAllCompletedTipTv;

  @NonNull
  public final ImageView dayCompletedIv;

  @NonNull
  public final ImageView dayListInstructionIv;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager, so
   * callers must supply both before items appear.
   */
  @NonNull
  public final RecyclerView dayListRv;

  @NonNull
  public final TextView dayListTitleTv;

  @NonNull
  public final TextView dayStep1Tv;

  @NonNull
  public final TextView dayStep2Tv;

  @NonNull
  public final TextView dayStep3Tv;

  @NonNull
  public final TextView planEndTimeTv;

  @NonNull
  public final TextView planRemainDayTv;

  @NonNull
  public final ConstraintLayout planStatusRoot;

  @NonNull
  public final TextView planStatusTv;

  @NonNull
  public final TextView showAllDayTv;

  @NonNull
  public final TextView startTestBtn;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, yet it
   * is held like any other child, so its id is required too.
   */
  @NonNull
  public final Guideline stepGuideLine;

  /**
   * A Barrier's position follows the views it references; bind treats it as required exactly like
   * a visible view.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView wordBookCountTv;

  /**
   * One of three ProgressBar fields, with wordSelectPb and wordSpellPb; each shares its prefix
   * with a count field and a title field in this class.
   */
  @NonNull
  public final ProgressBar wordBookPb;

  @NonNull
  public final TextView wordBookTitle;

  @NonNull
  public final TextView wordListBtn;

  @NonNull
  public final LinearLayout wordListRoot;

  @NonNull
  public final TextView wordSelectCountTv;

  @NonNull
  public final ProgressBar wordSelectPb;

  @NonNull
  public final TextView wordSelectTitle;

  @NonNull
  public final TextView wordSpellCountTv;

  @NonNull
  public final ProgressBar wordSpellPb;

  @NonNull
  public final TextView wordSpellTitle;

  /**
   * Private: bind is the only caller and passes arguments it has already null-checked, in the same
   * order as the fields.
   */
  private SuActivityWordStudyPlanDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView continueStudyBtn, @NonNull ConstraintLayout dayAllCompletedRoot,
      @NonNull TextView dayAllCompletedTipTv, @NonNull ImageView dayCompletedIv,
      @NonNull ImageView dayListInstructionIv, @NonNull RecyclerView dayListRv,
      @NonNull TextView dayListTitleTv, @NonNull TextView dayStep1Tv, @NonNull TextView dayStep2Tv,
      @NonNull TextView dayStep3Tv, @NonNull TextView planEndTimeTv,
      @NonNull TextView planRemainDayTv, @NonNull ConstraintLayout planStatusRoot,
      @NonNull TextView planStatusTv, @NonNull TextView showAllDayTv,
      @NonNull TextView startTestBtn, @NonNull Guideline stepGuideLine,
      @NonNull Barrier titleBarrier, @NonNull TextView wordBookCountTv,
      @NonNull ProgressBar wordBookPb, @NonNull TextView wordBookTitle,
      @NonNull TextView wordListBtn, @NonNull LinearLayout wordListRoot,
      @NonNull TextView wordSelectCountTv, @NonNull ProgressBar wordSelectPb,
      @NonNull TextView wordSelectTitle, @NonNull TextView wordSpellCountTv,
      @NonNull ProgressBar wordSpellPb, @NonNull TextView wordSpellTitle) {
    this.rootView = rootView;
    this.continueStudyBtn = continueStudyBtn;
    this.dayAllCompletedRoot = dayAllCompletedRoot;
    this.dayAllCompletedTipTv = dayAllCompletedTipTv;
    this.dayCompletedIv = dayCompletedIv;
    this.dayListInstructionIv = dayListInstructionIv;
    this.dayListRv = dayListRv;
    this.dayListTitleTv = dayListTitleTv;
    this.dayStep1Tv = dayStep1Tv;
    this.dayStep2Tv = dayStep2Tv;
    this.dayStep3Tv = dayStep3Tv;
    this.planEndTimeTv = planEndTimeTv;
    this.planRemainDayTv = planRemainDayTv;
    this.planStatusRoot = planStatusRoot;
    this.planStatusTv = planStatusTv;
    this.showAllDayTv = showAllDayTv;
    this.startTestBtn = startTestBtn;
    this.stepGuideLine = stepGuideLine;
    this.titleBarrier = titleBarrier;
    this.wordBookCountTv = wordBookCountTv;
    this.wordBookPb = wordBookPb;
    this.wordBookTitle = wordBookTitle;
    this.wordListBtn = wordListBtn;
    this.wordListRoot = wordListRoot;
    this.wordSelectCountTv = wordSelectCountTv;
    this.wordSelectPb = wordSelectPb;
    this.wordSelectTitle = wordSelectTitle;
    this.wordSpellCountTv = wordSpellCountTv;
    this.wordSpellPb = wordSpellPb;
    this.wordSpellTitle = wordSpellTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root has no layout params from a container until
   * the caller attaches it.
   */
  @NonNull
  public static SuActivityWordStudyPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added afterwards with addView when
   * asked; parent still lets the inflater derive layout params, and it must be non-null when
   * attachToParent is true or addView throws NullPointerException.
   */
  @NonNull
  public static SuActivityWordStudyPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_word_study_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the view is already inside parent if a missing child
    // makes bind throw.
    return bind(root);
  }

  @NonNull
  public static SuActivityWordStudyPlanDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each search, so after a break it still holds the failed id; if
    // planStatusTv is absent, the thirteen lookups before it succeed, id equals R.id.planStatusTv,
    // and the fifteen after it are never tried.
    missingId: {
      id = R.id.continueStudyBtn;
      TextView continueStudyBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueStudyBtn == null) {
        break missingId;
      }

      id = R.id.dayAllCompletedRoot;
      ConstraintLayout dayAllCompletedRoot = ViewBindings.findChildViewById(rootView, id);
      if (dayAllCompletedRoot == null) {
        break missingId;
      }

      id = R.id.dayAllCompletedTipTv;
      TextView dayAllCompletedTipTv = ViewBindings.findChildViewById(rootView, id);
      if (dayAllCompletedTipTv == null) {
        break missingId;
      }

      id = R.id.dayCompletedIv;
      ImageView dayCompletedIv = ViewBindings.findChildViewById(rootView, id);
      if (dayCompletedIv == null) {
        break missingId;
      }

      id = R.id.dayListInstructionIv;
      ImageView dayListInstructionIv = ViewBindings.findChildViewById(rootView, id);
      if (dayListInstructionIv == null) {
        break missingId;
      }

      id = R.id.dayListRv;
      RecyclerView dayListRv = ViewBindings.findChildViewById(rootView, id);
      if (dayListRv == null) {
        break missingId;
      }

      id = R.id.dayListTitleTv;
      TextView dayListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dayListTitleTv == null) {
        break missingId;
      }

      id = R.id.dayStep1Tv;
      TextView dayStep1Tv = ViewBindings.findChildViewById(rootView, id);
      if (dayStep1Tv == null) {
        break missingId;
      }

      id = R.id.dayStep2Tv;
      TextView dayStep2Tv = ViewBindings.findChildViewById(rootView, id);
      if (dayStep2Tv == null) {
        break missingId;
      }

      id = R.id.dayStep3Tv;
      TextView dayStep3Tv = ViewBindings.findChildViewById(rootView, id);
      if (dayStep3Tv == null) {
        break missingId;
      }

      id = R.id.planEndTimeTv;
      TextView planEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (planEndTimeTv == null) {
        break missingId;
      }

      id = R.id.planRemainDayTv;
      TextView planRemainDayTv = ViewBindings.findChildViewById(rootView, id);
      if (planRemainDayTv == null) {
        break missingId;
      }

      id = R.id.planStatusRoot;
      ConstraintLayout planStatusRoot = ViewBindings.findChildViewById(rootView, id);
      if (planStatusRoot == null) {
        break missingId;
      }

      id = R.id.planStatusTv;
      TextView planStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (planStatusTv == null) {
        break missingId;
      }

      id = R.id.showAllDayTv;
      TextView showAllDayTv = ViewBindings.findChildViewById(rootView, id);
      if (showAllDayTv == null) {
        break missingId;
      }

      id = R.id.startTestBtn;
      TextView startTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTestBtn == null) {
        break missingId;
      }

      // Looked up with the same findChildViewById call as visible views, so removing this helper
      // from the layout makes bind fail just as a missing text view would.
      id = R.id.stepGuideLine;
      Guideline stepGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (stepGuideLine == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.wordBookCountTv;
      TextView wordBookCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wordBookCountTv == null) {
        break missingId;
      }

      id = R.id.wordBookPb;
      ProgressBar wordBookPb = ViewBindings.findChildViewById(rootView, id);
      if (wordBookPb == null) {
        break missingId;
      }

      id = R.id.wordBookTitle;
      TextView wordBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordBookTitle == null) {
        break missingId;
      }

      id = R.id.wordListBtn;
      TextView wordListBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordListBtn == null) {
        break missingId;
      }

      id = R.id.wordListRoot;
      LinearLayout wordListRoot = ViewBindings.findChildViewById(rootView, id);
      if (wordListRoot == null) {
        break missingId;
      }

      id = R.id.wordSelectCountTv;
      TextView wordSelectCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wordSelectCountTv == null) {
        break missingId;
      }

      id = R.id.wordSelectPb;
      ProgressBar wordSelectPb = ViewBindings.findChildViewById(rootView, id);
      if (wordSelectPb == null) {
        break missingId;
      }

      id = R.id.wordSelectTitle;
      TextView wordSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordSelectTitle == null) {
        break missingId;
      }

      id = R.id.wordSpellCountTv;
      TextView wordSpellCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wordSpellCountTv == null) {
        break missingId;
      }

      id = R.id.wordSpellPb;
      ProgressBar wordSpellPb = ViewBindings.findChildViewById(rootView, id);
      if (wordSpellPb == null) {
        break missingId;
      }

      id = R.id.wordSpellTitle;
      TextView wordSpellTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordSpellTitle == null) {
        break missingId;
      }

      // Reached only when all 29 lookups found a view; the root is cast to NestedScrollView only
      // here, so a different root type throws ClassCastException even though every child was
      // found.
      return new SuActivityWordStudyPlanDetailBinding((NestedScrollView) rootView, continueStudyBtn,
          dayAllCompletedRoot, dayAllCompletedTipTv, dayCompletedIv, dayListInstructionIv, dayListRv,
          dayListTitleTv, dayStep1Tv, dayStep2Tv, dayStep3Tv, planEndTimeTv, planRemainDayTv,
          planStatusRoot, planStatusTv, showAllDayTv, startTestBtn, stepGuideLine, titleBarrier,
          wordBookCountTv, wordBookPb, wordBookTitle, wordListBtn, wordListRoot, wordSelectCountTv,
          wordSelectPb, wordSelectTitle, wordSpellCountTv, wordSpellPb, wordSpellTitle);
    }
    // The id left by the failed lookup is turned into its package:type/entry name, so the message
    // names the layout id, for example ending in id/planStatusTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this exception here, so it propagates to the inflate caller, after any
    // addView that has already happened.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
