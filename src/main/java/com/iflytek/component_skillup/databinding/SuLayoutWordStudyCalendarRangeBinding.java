/*
 * Wraps the su_layout_word_study_calendar_range layout: a ConstraintLayout root containing a
 * com.haibin.calendarview CalendarView, the currentMonthTv label, the lastMonthBtn and
 * nextMonthBtn images, and two Guideline views. bind resolves six children by id in declaration
 * order and throws a NullPointerException naming the first id not found. It also binds the root
 * itself as dialogRoot. inflate always ends in bind, so a returned binding has all seven public
 * fields set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.iflytek.component_skillup.R;

public final class SuLayoutWordStudyCalendarRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView currentMonthTv;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  /**
   * Guideline views are looked up like any other child, so removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView lastMonthBtn;

  @NonNull
  public final ImageView nextMonthBtn;

  private SuLayoutWordStudyCalendarRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull TextView currentMonthTv,
      @NonNull ConstraintLayout dialogRoot, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ImageView lastMonthBtn,
      @NonNull ImageView nextMonthBtn) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.currentMonthTv = currentMonthTv;
    this.dialogRoot = dialogRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.lastMonthBtn = lastMonthBtn;
    this.nextMonthBtn = nextMonthBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutWordStudyCalendarRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutWordStudyCalendarRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters; attachment is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.su_layout_word_study_calendar_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutWordStudyCalendarRangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // If currentMonthTv is missing, id already holds R.id.currentMonthTv when the break happens.
      // The exception therefore names currentMonthTv, not calendarView, whose lookup succeeded.
      id = R.id.currentMonthTv;
      TextView currentMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTv == null) {
        break missingId;
      }

      // The cast comes before the guideline lookups, so a root of another type throws
      // ClassCastException here, after calendarView and currentMonthTv were found.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.lastMonthBtn;
      ImageView lastMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthBtn == null) {
        break missingId;
      }

      id = R.id.nextMonthBtn;
      ImageView nextMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthBtn == null) {
        break missingId;
      }

      return new SuLayoutWordStudyCalendarRangeBinding((ConstraintLayout) rootView, calendarView,
          currentMonthTv, dialogRoot, guideLine1, guideLine2, lastMonthBtn, nextMonthBtn);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
