/*
 * A ConstraintLayout-rooted row with four required children: a Guideline, two TextViews and a
 * RoundTimelineView from the com.alorma.timeline library. bind searches in the order guideline1,
 * suFirstContentTv, suSecondContentTv, timelineView and stops at the first missing one. Only when
 * all four are found is the binding built, so code holding one can use any field without null
 * checks.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alorma.timeline.RoundTimelineView;
import com.iflytek.component_skillup.R;

public final class SuItemWordstudyLearnedWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView suFirstContentTv;

  @NonNull
  public final TextView suSecondContentTv;

  @NonNull
  public final RoundTimelineView timelineView;

  private SuItemWordstudyLearnedWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull TextView suFirstContentTv,
      @NonNull TextView suSecondContentTv, @NonNull RoundTimelineView timelineView) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.suFirstContentTv = suFirstContentTv;
    this.suSecondContentTv = suSecondContentTv;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordstudyLearnedWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordstudyLearnedWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_wordstudy_learned_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordstudyLearnedWordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The Guideline is required like the visible views, so removing it from the layout makes
      // bind throw even if no code reads guideline1.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.suFirstContentTv;
      TextView suFirstContentTv = ViewBindings.findChildViewById(rootView, id);
      if (suFirstContentTv == null) {
        break missingId;
      }

      id = R.id.suSecondContentTv;
      TextView suSecondContentTv = ViewBindings.findChildViewById(rootView, id);
      if (suSecondContentTv == null) {
        break missingId;
      }

      id = R.id.timelineView;
      // findChildViewById is generic, so the result is typed by this declaration. A view with this
      // id but another type raises ClassCastException rather than the missing-view error.
      RoundTimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      return new SuItemWordstudyLearnedWordBinding((ConstraintLayout) rootView, guideline1,
          suFirstContentTv, suSecondContentTv, timelineView);
    }
    // Example: with suSecondContentTv absent, id was last set to R.id.suSecondContentTv and
    // timelineView was never searched, so the message names suSecondContentTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
