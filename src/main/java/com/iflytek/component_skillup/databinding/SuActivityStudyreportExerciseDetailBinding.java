/*
 * Binds the exercise-detail layout to typed references for its list, calendar icon and title. Both
 * inflate overloads end in bind. bind looks up each required child by id and stops at the first
 * one that is absent, so the private constructor runs only when all three are found and a returned
 * instance never holds a null view. The root must be a ConstraintLayout for the cast in bind to
 * succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityStudyreportExerciseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView exerciseRv;

  @NonNull
  public final ImageView srIconCalendar;

  @NonNull
  public final TextView srTitle;

  private SuActivityStudyreportExerciseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView exerciseRv, @NonNull ImageView srIconCalendar,
      @NonNull TextView srTitle) {
    this.rootView = rootView;
    this.exerciseRv = exerciseRv;
    this.srIconCalendar = srIconCalendar;
    this.srTitle = srTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityStudyreportExerciseDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityStudyreportExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from that parent
    // without adding the view; the add happens next, only on request. With attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.su_activity_studyreport_exercise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityStudyreportExerciseDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first
    // missing id. Lookups run exerciseRv, srIconCalendar, srTitle, and that order decides which
    // one the error names when several are absent.
    missingId: {
      id = R.id.exerciseRv;
      RecyclerView exerciseRv = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRv == null) {
        break missingId;
      }

      id = R.id.srIconCalendar;
      ImageView srIconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (srIconCalendar == null) {
        break missingId;
      }

      id = R.id.srTitle;
      TextView srTitle = ViewBindings.findChildViewById(rootView, id);
      if (srTitle == null) {
        break missingId;
      }

      return new SuActivityStudyreportExerciseDetailBinding((ConstraintLayout) rootView, exerciseRv,
          srIconCalendar, srTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
