/*
 * Holds typed references to the su_activity_wordstudy_finished layout: a ConstraintLayout root and
 * twelve children. They are three LinearLayouts, five TextViews, two MaterialButtons, a
 * MaterialCardView and a plain View. Callers inflate or bind once. bind resolves the twelve ids in
 * field order and the private constructor stores them, so every public field is non-null on any
 * instance returned. Four ids are written in snake_case while their fields use camelCase, so a
 * field name is not always the id to search for.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;

public final class SuActivityWordstudyFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout continuousLearningDayRoot;

  /**
   * Filled from R.id.continuous_learning_day_tv; searching the layout for the field name will not
   * find it.
   */
  @NonNull
  public final TextView continuousLearningDayTv;

  @NonNull
  public final TextView currentCountTv;

  @NonNull
  public final MaterialButton delete;

  /**
   * Typed as View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView finishedPromptText;

  @NonNull
  public final MaterialButton goOn;

  @NonNull
  public final MaterialCardView planDetailRoot;

  @NonNull
  public final TextView studyDayTv;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final LinearLayout totalStudyDayRoot;

  @NonNull
  public final LinearLayout wordsCountRoot;

  /**
   * Twelve child parameters, five of them TextViews and three LinearLayouts, in the same order as
   * the call in bind. Same-typed arguments can be swapped without a compile error, so that order
   * must be kept when views are added or removed.
   */
  private SuActivityWordstudyFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout continuousLearningDayRoot, @NonNull TextView continuousLearningDayTv,
      @NonNull TextView currentCountTv, @NonNull MaterialButton delete, @NonNull View dividerLine,
      @NonNull TextView finishedPromptText, @NonNull MaterialButton goOn,
      @NonNull MaterialCardView planDetailRoot, @NonNull TextView studyDayTv,
      @NonNull TextView totalCountTv, @NonNull LinearLayout totalStudyDayRoot,
      @NonNull LinearLayout wordsCountRoot) {
    this.rootView = rootView;
    this.continuousLearningDayRoot = continuousLearningDayRoot;
    this.continuousLearningDayTv = continuousLearningDayTv;
    this.currentCountTv = currentCountTv;
    this.delete = delete;
    this.dividerLine = dividerLine;
    this.finishedPromptText = finishedPromptText;
    this.goOn = goOn;
    this.planDetailRoot = planDetailRoot;
    this.studyDayTv = studyDayTv;
    this.totalCountTv = totalCountTv;
    this.totalStudyDayRoot = totalStudyDayRoot;
    this.wordsCountRoot = wordsCountRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordstudyFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordstudyFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's own root, which bind needs to
    // cast to ConstraintLayout; with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.su_activity_wordstudy_finished, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordstudyFinishedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.continuousLearningDayRoot;
      LinearLayout continuousLearningDayRoot = ViewBindings.findChildViewById(rootView, id);
      if (continuousLearningDayRoot == null) {
        break missingId;
      }

      // Snake_case id: R.id.continuous_learning_day_tv maps to the field continuousLearningDayTv,
      // as current_count_tv, study_day_tv and total_count_tv below map to their camelCase fields.
      id = R.id.continuous_learning_day_tv;
      TextView continuousLearningDayTv = ViewBindings.findChildViewById(rootView, id);
      if (continuousLearningDayTv == null) {
        break missingId;
      }

      id = R.id.current_count_tv;
      TextView currentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCountTv == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // Declared as View, so this lookup cannot fail on the view's class, only on its absence.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.finishedPromptText;
      TextView finishedPromptText = ViewBindings.findChildViewById(rootView, id);
      if (finishedPromptText == null) {
        break missingId;
      }

      id = R.id.goOn;
      MaterialButton goOn = ViewBindings.findChildViewById(rootView, id);
      if (goOn == null) {
        break missingId;
      }

      id = R.id.planDetailRoot;
      // All lookups are by id under rootView, so a view nested inside another bound container,
      // such as this card, is found the same way as a direct child.
      MaterialCardView planDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (planDetailRoot == null) {
        break missingId;
      }

      id = R.id.study_day_tv;
      TextView studyDayTv = ViewBindings.findChildViewById(rootView, id);
      if (studyDayTv == null) {
        break missingId;
      }

      id = R.id.total_count_tv;
      TextView totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      id = R.id.totalStudyDayRoot;
      LinearLayout totalStudyDayRoot = ViewBindings.findChildViewById(rootView, id);
      if (totalStudyDayRoot == null) {
        break missingId;
      }

      id = R.id.wordsCountRoot;
      LinearLayout wordsCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (wordsCountRoot == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the argument order must match the
      // constructor's parameters exactly.
      return new SuActivityWordstudyFinishedBinding((ConstraintLayout) rootView,
          continuousLearningDayRoot, continuousLearningDayTv, currentCountTv, delete, dividerLine,
          finishedPromptText, goOn, planDetailRoot, studyDayTv, totalCountTv, totalStudyDayRoot,
          wordsCountRoot);
    }
    // Example: if the layout has every view up to finishedPromptText but no goOn, id is R.id.goOn
    // and the message ends with its package:id/goOn name. planDetailRoot and the four views after
    // it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
