/*
 * Binds the word-study new-plan layout, whose root is a NestedScrollView, to thirteen typed child
 * references. These are text views for tips, dates, the result and its unit, a calendar icon, two
 * ConstraintLayout sections, a MaterialCardView and a constraint Group. The inflate overloads
 * produce the view tree and hand it to bind, which checks all thirteen ids in order. bind builds
 * the instance only when every id resolves, and the first missing id aborts with a
 * NullPointerException naming that resource.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;

public final class SuActivityWordStudyNewPlanBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose NestedScrollView return type lets callers
   * use scroll-view methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addPlanDateTipTv;

  /**
   * The Group is looked up by id like any other child, so it must sit below the root for
   * findChildViewById to reach it.
   */
  @NonNull
  public final Group calculateResultGroup;

  @NonNull
  public final TextView calculateTv;

  @NonNull
  public final ImageView calendarIconIv;

  @NonNull
  public final TextView cantChangeTipTv;

  @NonNull
  public final TextView dateEndTv;

  @NonNull
  public final ConstraintLayout planDateRoot;

  @NonNull
  public final ConstraintLayout resultRoot;

  @NonNull
  public final TextView resultTipTv;

  @NonNull
  public final TextView resultTv;

  /**
   * Typed as MaterialCardView, so the view under resultTvRoot must be one or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView resultTvRoot;

  @NonNull
  public final TextView resultUnitTv;

  @NonNull
  public final TextView startStudyTv;

  private SuActivityWordStudyNewPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addPlanDateTipTv, @NonNull Group calculateResultGroup,
      @NonNull TextView calculateTv, @NonNull ImageView calendarIconIv,
      @NonNull TextView cantChangeTipTv, @NonNull TextView dateEndTv,
      @NonNull ConstraintLayout planDateRoot, @NonNull ConstraintLayout resultRoot,
      @NonNull TextView resultTipTv, @NonNull TextView resultTv,
      @NonNull MaterialCardView resultTvRoot, @NonNull TextView resultUnitTv,
      @NonNull TextView startStudyTv) {
    this.rootView = rootView;
    this.addPlanDateTipTv = addPlanDateTipTv;
    this.calculateResultGroup = calculateResultGroup;
    this.calculateTv = calculateTv;
    this.calendarIconIv = calendarIconIv;
    this.cantChangeTipTv = cantChangeTipTv;
    this.dateEndTv = dateEndTv;
    this.planDateRoot = planDateRoot;
    this.resultRoot = resultRoot;
    this.resultTipTv = resultTipTv;
    this.resultTv = resultTv;
    this.resultTvRoot = resultTvRoot;
    this.resultUnitTv = resultUnitTv;
    this.startStudyTv = startStudyTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordStudyNewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordStudyNewPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_word_study_new_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordStudyNewPlanBinding bind(@NonNull View rootView) {
    int id;
    // All thirteen checks share one exit, and each writes id before its lookup. With the first
    // twelve views present and startStudyTv absent, the break leaves id at R.id.startStudyTv and
    // only that name is reported.
    missingId: {
      id = R.id.addPlanDateTipTv;
      TextView addPlanDateTipTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlanDateTipTv == null) {
        break missingId;
      }

      id = R.id.calculateResultGroup;
      Group calculateResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (calculateResultGroup == null) {
        break missingId;
      }

      id = R.id.calculateTv;
      TextView calculateTv = ViewBindings.findChildViewById(rootView, id);
      if (calculateTv == null) {
        break missingId;
      }

      id = R.id.calendarIconIv;
      ImageView calendarIconIv = ViewBindings.findChildViewById(rootView, id);
      if (calendarIconIv == null) {
        break missingId;
      }

      id = R.id.cantChangeTipTv;
      TextView cantChangeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cantChangeTipTv == null) {
        break missingId;
      }

      id = R.id.dateEndTv;
      TextView dateEndTv = ViewBindings.findChildViewById(rootView, id);
      if (dateEndTv == null) {
        break missingId;
      }

      id = R.id.planDateRoot;
      ConstraintLayout planDateRoot = ViewBindings.findChildViewById(rootView, id);
      if (planDateRoot == null) {
        break missingId;
      }

      id = R.id.resultRoot;
      ConstraintLayout resultRoot = ViewBindings.findChildViewById(rootView, id);
      if (resultRoot == null) {
        break missingId;
      }

      id = R.id.resultTipTv;
      TextView resultTipTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTipTv == null) {
        break missingId;
      }

      id = R.id.resultTv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.resultTvRoot;
      MaterialCardView resultTvRoot = ViewBindings.findChildViewById(rootView, id);
      if (resultTvRoot == null) {
        break missingId;
      }

      id = R.id.resultUnitTv;
      TextView resultUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (resultUnitTv == null) {
        break missingId;
      }

      id = R.id.startStudyTv;
      TextView startStudyTv = ViewBindings.findChildViewById(rootView, id);
      if (startStudyTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView. Arguments follow the
      // constructor's parameter order. Many are TextViews, so reordering one side without the
      // other would still compile while swapping the views.
      return new SuActivityWordStudyNewPlanBinding((NestedScrollView) rootView, addPlanDateTipTv,
          calculateResultGroup, calculateTv, calendarIconIv, cantChangeTipTv, dateEndTv,
          planDateRoot, resultRoot, resultTipTv, resultTv, resultTvRoot, resultUnitTv, startStudyTv);
    }
    // getResourceName resolves the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
