/*
 * Binds the cj_fragment_skillup_main layout: a ConstraintLayout root with 28 required descendant
 * views, including two MaterialCardViews, a NestedScrollView, a RadarChart and three
 * MaterialButtons. Both inflate overloads create the tree and finish in bind, which resolves every
 * ID under the root in one fixed order. Either all 28 are found and passed to the private
 * constructor in that same order, or bind throws for the first absent ID and no binding is
 * created. Callers then read the public final fields directly; each is set once and never
 * reassigned.
 */
package com.iflytek.component_cefrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_cefrj.R;
import com.iflytek.component_cefrj.widget.radar.RadarChart;

/**
 * CjFragmentSkillupMainBinding
 * 提升层
 */
public final class CjFragmentSkillupMainBinding implements ViewBinding {
  /**
   * Set from the same View that was passed to bind, cast to ConstraintLayout. Unlike the other
   * fields it is private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, distinct from rootView. findChildViewById searches the root's
   * descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout cusToolBar;

  @NonNull
  public final MaterialCardView cvHasLevel;

  @NonNull
  public final MaterialCardView cvNoLevel;

  @NonNull
  public final ImageView favoriteIconIv;

  @NonNull
  public final ImageView gotoIv;

  @NonNull
  public final TextView highestLevelTv;

  /**
   * Declared as a TextView despite the iv prefix. If the layout makes this ID an ImageView, bind
   * fails with ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final TextView ivAboutCefrJ;

  /**
   * Also a TextView; the same type rule as for ivAboutCefrJ applies.
   */
  @NonNull
  public final TextView ivChange;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout levelWithoutRoot;

  @NonNull
  public final LinearLayout llAbility;

  @NonNull
  public final TextView noLevelHintTv;

  @NonNull
  public final TextView noLevelTitleTv;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * A view class from the project's radar widget package. Its ID in the layout is radar_chart, and
   * a view of any other type under that ID fails the cast in bind.
   */
  @NonNull
  public final RadarChart radarChart;

  @NonNull
  public final ImageView resourceGotoIv;

  @NonNull
  public final ImageView robotIv;

  @NonNull
  public final MaterialButton skillUpBtn;

  @NonNull
  public final TextView skillUpContentTv;

  @NonNull
  public final ConstraintLayout skillUpRoot;

  @NonNull
  public final TextView skillUpTitleTv;

  @NonNull
  public final TextView tvAbility;

  /**
   * A MaterialButton despite the tv prefix; the same is true of tvExercise below.
   */
  @NonNull
  public final MaterialButton tvExam;

  @NonNull
  public final MaterialButton tvExercise;

  @NonNull
  public final TextView tvGuidHtml;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStudentLevel;

  /**
   * Typed as a plain View, so any widget under the view ID satisfies bind. It is still required,
   * and its absence throws like the others.
   */
  @NonNull
  public final View view;

  /**
   * The parameter order must match the argument order in bind exactly. Many arguments share a
   * type, so swapping two TextViews, for example, would still compile but bind the wrong views.
   */
  private CjFragmentSkillupMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cusToolBar, @NonNull MaterialCardView cvHasLevel,
      @NonNull MaterialCardView cvNoLevel, @NonNull ImageView favoriteIconIv,
      @NonNull ImageView gotoIv, @NonNull TextView highestLevelTv, @NonNull TextView ivAboutCefrJ,
      @NonNull TextView ivChange, @NonNull ImageView ivLevel,
      @NonNull LinearLayout levelWithoutRoot, @NonNull LinearLayout llAbility,
      @NonNull TextView noLevelHintTv, @NonNull TextView noLevelTitleTv,
      @NonNull NestedScrollView nsv, @NonNull RadarChart radarChart,
      @NonNull ImageView resourceGotoIv, @NonNull ImageView robotIv,
      @NonNull MaterialButton skillUpBtn, @NonNull TextView skillUpContentTv,
      @NonNull ConstraintLayout skillUpRoot, @NonNull TextView skillUpTitleTv,
      @NonNull TextView tvAbility, @NonNull MaterialButton tvExam,
      @NonNull MaterialButton tvExercise, @NonNull TextView tvGuidHtml, @NonNull TextView tvHint,
      @NonNull TextView tvStudentLevel, @NonNull View view) {
    this.rootView = rootView;
    this.cusToolBar = cusToolBar;
    this.cvHasLevel = cvHasLevel;
    this.cvNoLevel = cvNoLevel;
    this.favoriteIconIv = favoriteIconIv;
    this.gotoIv = gotoIv;
    this.highestLevelTv = highestLevelTv;
    this.ivAboutCefrJ = ivAboutCefrJ;
    this.ivChange = ivChange;
    this.ivLevel = ivLevel;
    this.levelWithoutRoot = levelWithoutRoot;
    this.llAbility = llAbility;
    this.noLevelHintTv = noLevelHintTv;
    this.noLevelTitleTv = noLevelTitleTv;
    this.nsv = nsv;
    this.radarChart = radarChart;
    this.resourceGotoIv = resourceGotoIv;
    this.robotIv = robotIv;
    this.skillUpBtn = skillUpBtn;
    this.skillUpContentTv = skillUpContentTv;
    this.skillUpRoot = skillUpRoot;
    this.skillUpTitleTv = skillUpTitleTv;
    this.tvAbility = tvAbility;
    this.tvExam = tvExam;
    this.tvExercise = tvExercise;
    this.tvGuidHtml = tvGuidHtml;
    this.tvHint = tvHint;
    this.tvStudentLevel = tvStudentLevel;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CjFragmentSkillupMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to produce
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CjFragmentSkillupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides the LayoutParams here. The view is attached just
    // below, and only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cj_fragment_skillup_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CjFragmentSkillupMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because each step assigns it before searching, a
    // break out of missingId leaves the failing ID here for the message below.
    int id;
    missingId: {
      // Lookups run in the same field order the constructor uses, and that order decides which ID
      // the error names when several are missing.
      id = R.id.cusToolBar;
      ConstraintLayout cusToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cusToolBar == null) {
        break missingId;
      }

      id = R.id.cvHasLevel;
      MaterialCardView cvHasLevel = ViewBindings.findChildViewById(rootView, id);
      if (cvHasLevel == null) {
        break missingId;
      }

      id = R.id.cvNoLevel;
      MaterialCardView cvNoLevel = ViewBindings.findChildViewById(rootView, id);
      if (cvNoLevel == null) {
        break missingId;
      }

      id = R.id.favoriteIconIv;
      ImageView favoriteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconIv == null) {
        break missingId;
      }

      id = R.id.gotoIv;
      ImageView gotoIv = ViewBindings.findChildViewById(rootView, id);
      if (gotoIv == null) {
        break missingId;
      }

      id = R.id.highest_level_tv;
      TextView highestLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (highestLevelTv == null) {
        break missingId;
      }

      id = R.id.ivAboutCefrJ;
      TextView ivAboutCefrJ = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutCefrJ == null) {
        break missingId;
      }

      id = R.id.ivChange;
      TextView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.levelWithoutRoot;
      LinearLayout levelWithoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (levelWithoutRoot == null) {
        break missingId;
      }

      id = R.id.ll_ability;
      LinearLayout llAbility = ViewBindings.findChildViewById(rootView, id);
      if (llAbility == null) {
        break missingId;
      }

      id = R.id.noLevelHintTv;
      TextView noLevelHintTv = ViewBindings.findChildViewById(rootView, id);
      if (noLevelHintTv == null) {
        break missingId;
      }

      id = R.id.noLevelTitleTv;
      TextView noLevelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noLevelTitleTv == null) {
        break missingId;
      }

      // Each later view only needs to exist somewhere under the root, not inside this scroll view;
      // the search does not check nesting.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.radar_chart;
      RadarChart radarChart = ViewBindings.findChildViewById(rootView, id);
      if (radarChart == null) {
        break missingId;
      }

      id = R.id.resourceGotoIv;
      ImageView resourceGotoIv = ViewBindings.findChildViewById(rootView, id);
      if (resourceGotoIv == null) {
        break missingId;
      }

      id = R.id.robotIv;
      ImageView robotIv = ViewBindings.findChildViewById(rootView, id);
      if (robotIv == null) {
        break missingId;
      }

      id = R.id.skillUpBtn;
      MaterialButton skillUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (skillUpBtn == null) {
        break missingId;
      }

      id = R.id.skillUpContentTv;
      TextView skillUpContentTv = ViewBindings.findChildViewById(rootView, id);
      if (skillUpContentTv == null) {
        break missingId;
      }

      id = R.id.skillUpRoot;
      ConstraintLayout skillUpRoot = ViewBindings.findChildViewById(rootView, id);
      if (skillUpRoot == null) {
        break missingId;
      }

      id = R.id.skillUpTitleTv;
      TextView skillUpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (skillUpTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_ability;
      TextView tvAbility = ViewBindings.findChildViewById(rootView, id);
      if (tvAbility == null) {
        break missingId;
      }

      id = R.id.tvExam;
      MaterialButton tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tvExercise;
      MaterialButton tvExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvExercise == null) {
        break missingId;
      }

      id = R.id.tv_guid_html;
      TextView tvGuidHtml = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidHtml == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvStudentLevel;
      TextView tvStudentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentLevel == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 28 lookups succeeded.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root that is not a ConstraintLayout
      // surfaces only once all IDs have been found.
      return new CjFragmentSkillupMainBinding((ConstraintLayout) rootView, cusToolBar, cvHasLevel,
          cvNoLevel, favoriteIconIv, gotoIv, highestLevelTv, ivAboutCefrJ, ivChange, ivLevel,
          levelWithoutRoot, llAbility, noLevelHintTv, noLevelTitleTv, nsv, radarChart,
          resourceGotoIv, robotIv, skillUpBtn, skillUpContentTv, skillUpRoot, skillUpTitleTv,
          tvAbility, tvExam, tvExercise, tvGuidHtml, tvHint, tvStudentLevel, view);
    }
    // For example, if only skillUpBtn and tvHint were absent, the block breaks at skillUpBtn, the
    // earlier of the two, and the message gives the skillUpBtn resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
