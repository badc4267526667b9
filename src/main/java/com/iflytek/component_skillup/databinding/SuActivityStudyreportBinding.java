/*
 * Holds typed references to the views of the su_activity_studyreport layout, so callers can reach
 * each one without looking it up again. Callers get an instance in one of two ways: one of the
 * inflate overloads inflates the layout and passes the result to bind, or bind is called directly
 * on a view that is already inflated. bind checks every required child by id in a fixed order and
 * only then builds the object. It requires the root to be a ScrollView, because it casts the root
 * to that type. After construction the binding only holds final references and never looks views
 * up again, so it reflects the hierarchy as it was when bind ran.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.StudyReportHistogram;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private. Every field is therefore set once, from a lookup that succeeded.
 */
public final class SuActivityStudyreportBinding implements ViewBinding {
  /**
   * This is the top of the hierarchy, as returned by getRoot. It is typed ScrollView because bind
   * casts the view it is given to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is a descendant of rootView found by id during bind. None can be null,
   * because bind throws instead of passing a missing view to the constructor.
   */
  @NonNull
  public final TextView answeredCount;

  @NonNull
  public final LinearLayout answeredCountContainer;

  @NonNull
  public final LinearLayout calendarContainer;

  /**
   * This is the CalendarView from com.haibin.calendarview, not android.widget.CalendarView, so
   * callers work with that library's API.
   */
  @NonNull
  public final CalendarView calendarCv;

  @NonNull
  public final TextView cefrjLevel;

  @NonNull
  public final TextView cefrjLevelPrefix;

  @NonNull
  public final TextView cefrjLevelTitle;

  @NonNull
  public final LinearLayout cefrjMark;

  @NonNull
  public final TextView continuousStudyDays;

  @NonNull
  public final TextView continuousStudyDaysPrefix;

  @NonNull
  public final TextView currentDateTv;

  @NonNull
  public final LinearLayout daPickLl;

  @NonNull
  public final TextView exeCountTv;

  @NonNull
  public final TextView exeText;

  /**
   * Guideline views only position other children inside a ConstraintLayout and draw nothing. They
   * are still required, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * This field's type is the module's own StudyReportHistogram widget, so the layout must declare
   * that class under this id.
   */
  @NonNull
  public final StudyReportHistogram histogram;

  @NonNull
  public final ConstraintLayout histogramRoot;

  @NonNull
  public final LinearLayout homeworkMark;

  @NonNull
  public final TextView hwCountTv;

  @NonNull
  public final TextView hwText;

  @NonNull
  public final ImageView iconExe;

  @NonNull
  public final ImageView iconHw;

  @NonNull
  public final LinearLayout lastWeekProblemContainer;

  @NonNull
  public final TextView lastWeekProblemCount;

  @NonNull
  public final LinearLayout lastWeekRecordContainer;

  @NonNull
  public final TextView lastWeekRecordCount;

  @NonNull
  public final LinearLayout personalBestProblemContainer;

  @NonNull
  public final TextView personalBestProblemCount;

  @NonNull
  public final LinearLayout personalBestRecordContainer;

  @NonNull
  public final TextView personalBestRecordCount;

  @NonNull
  public final TextView problemCount;

  @NonNull
  public final ConstraintLayout problemCountContainer;

  @NonNull
  public final TextView recordCount;

  @NonNull
  public final LinearLayout recordCountContainer;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final ConstraintLayout recordTimeContainer;

  @NonNull
  public final LinearLayout skillupMark;

  @NonNull
  public final ConstraintLayout srHeader;

  /**
   * This field's type is CircleImageView from de.hdodenhof.circleimageview rather than a framework
   * ImageView.
   */
  @NonNull
  public final CircleImageView srUserAvatar;

  @NonNull
  public final TextView studyReportDetailTitle;

  @NonNull
  public final ConstraintLayout studyReportExeCl;

  @NonNull
  public final ConstraintLayout studyReportHwCl;

  @NonNull
  public final LinearLayout testMark;

  @NonNull
  public final LinearLayout textbookMark;

  @NonNull
  public final LinearLayout thisWeekProblemContainer;

  @NonNull
  public final TextView thisWeekProblemCount;

  @NonNull
  public final LinearLayout thisWeekRecordContainer;

  @NonNull
  public final TextView thisWeekRecordCount;

  @NonNull
  public final ConstraintLayout upToNowContainer;

  @NonNull
  public final TextView weekProblemNumTv;

  /**
   * The constructor stores the references it is given and checks nothing itself. bind is the only
   * caller, and it calls the constructor only after every lookup has returned non-null.
   */
  private SuActivityStudyreportBinding(@NonNull ScrollView rootView,
      @NonNull TextView answeredCount, @NonNull LinearLayout answeredCountContainer,
      @NonNull LinearLayout calendarContainer, @NonNull CalendarView calendarCv,
      @NonNull TextView cefrjLevel, @NonNull TextView cefrjLevelPrefix,
      @NonNull TextView cefrjLevelTitle, @NonNull LinearLayout cefrjMark,
      @NonNull TextView continuousStudyDays, @NonNull TextView continuousStudyDaysPrefix,
      @NonNull TextView currentDateTv, @NonNull LinearLayout daPickLl, @NonNull TextView exeCountTv,
      @NonNull TextView exeText, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull StudyReportHistogram histogram, @NonNull ConstraintLayout histogramRoot,
      @NonNull LinearLayout homeworkMark, @NonNull TextView hwCountTv, @NonNull TextView hwText,
      @NonNull ImageView iconExe, @NonNull ImageView iconHw,
      @NonNull LinearLayout lastWeekProblemContainer, @NonNull TextView lastWeekProblemCount,
      @NonNull LinearLayout lastWeekRecordContainer, @NonNull TextView lastWeekRecordCount,
      @NonNull LinearLayout personalBestProblemContainer,
      @NonNull TextView personalBestProblemCount,
      @NonNull LinearLayout personalBestRecordContainer, @NonNull TextView personalBestRecordCount,
      @NonNull TextView problemCount, @NonNull ConstraintLayout problemCountContainer,
      @NonNull TextView recordCount, @NonNull LinearLayout recordCountContainer,
      @NonNull TextView recordTime, @NonNull ConstraintLayout recordTimeContainer,
      @NonNull LinearLayout skillupMark, @NonNull ConstraintLayout srHeader,
      @NonNull CircleImageView srUserAvatar, @NonNull TextView studyReportDetailTitle,
      @NonNull ConstraintLayout studyReportExeCl, @NonNull ConstraintLayout studyReportHwCl,
      @NonNull LinearLayout testMark, @NonNull LinearLayout textbookMark,
      @NonNull LinearLayout thisWeekProblemContainer, @NonNull TextView thisWeekProblemCount,
      @NonNull LinearLayout thisWeekRecordContainer, @NonNull TextView thisWeekRecordCount,
      @NonNull ConstraintLayout upToNowContainer, @NonNull TextView weekProblemNumTv) {
    // Each view appears in four places that must stay in step: the field, the constructor
    // parameter, this assignment, and the argument in bind's constructor call. The parameters are
    // positional and several share a type, so a swap would still compile but wire the wrong view
    // to a field.
    this.rootView = rootView;
    this.answeredCount = answeredCount;
    this.answeredCountContainer = answeredCountContainer;
    this.calendarContainer = calendarContainer;
    this.calendarCv = calendarCv;
    this.cefrjLevel = cefrjLevel;
    this.cefrjLevelPrefix = cefrjLevelPrefix;
    this.cefrjLevelTitle = cefrjLevelTitle;
    this.cefrjMark = cefrjMark;
    this.continuousStudyDays = continuousStudyDays;
    this.continuousStudyDaysPrefix = continuousStudyDaysPrefix;
    this.currentDateTv = currentDateTv;
    this.daPickLl = daPickLl;
    this.exeCountTv = exeCountTv;
    this.exeText = exeText;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.histogram = histogram;
    this.histogramRoot = histogramRoot;
    this.homeworkMark = homeworkMark;
    this.hwCountTv = hwCountTv;
    this.hwText = hwText;
    this.iconExe = iconExe;
    this.iconHw = iconHw;
    this.lastWeekProblemContainer = lastWeekProblemContainer;
    this.lastWeekProblemCount = lastWeekProblemCount;
    this.lastWeekRecordContainer = lastWeekRecordContainer;
    this.lastWeekRecordCount = lastWeekRecordCount;
    this.personalBestProblemContainer = personalBestProblemContainer;
    this.personalBestProblemCount = personalBestProblemCount;
    this.personalBestRecordContainer = personalBestRecordContainer;
    this.personalBestRecordCount = personalBestRecordCount;
    this.problemCount = problemCount;
    this.problemCountContainer = problemCountContainer;
    this.recordCount = recordCount;
    this.recordCountContainer = recordCountContainer;
    this.recordTime = recordTime;
    this.recordTimeContainer = recordTimeContainer;
    this.skillupMark = skillupMark;
    this.srHeader = srHeader;
    this.srUserAvatar = srUserAvatar;
    this.studyReportDetailTitle = studyReportDetailTitle;
    this.studyReportExeCl = studyReportExeCl;
    this.studyReportHwCl = studyReportHwCl;
    this.testMark = testMark;
    this.textbookMark = textbookMark;
    this.thisWeekProblemContainer = thisWeekProblemContainer;
    this.thisWeekProblemCount = thisWeekProblemCount;
    this.thisWeekRecordContainer = thisWeekRecordContainer;
    this.thisWeekRecordCount = thisWeekRecordCount;
    this.upToNowContainer = upToNowContainer;
    this.weekProblemNumTv = weekProblemNumTv;
  }

  /**
   * This returns the same ScrollView that bind received, which is the view a caller attaches to a
   * parent or sets as activity content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root
   * element's layout_ attributes are not applied. The returned root is also left unattached.
   */
  @NonNull
  public static SuActivityStudyreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityStudyreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. If it were true,
    // inflate would return the parent instead of the layout root, and bind would then be handed
    // the wrong view. The parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.su_activity_studyreport, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a required view is missing, the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static SuActivityStudyreportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one not found is reported by its id.
    int id;
    // The label marks a block, not a loop. Each break leaves the block with id still holding the
    // id of the lookup that failed, and the code after the block turns that id into a message. The
    // String declared after the block reuses the label's name. Java allows this because labels and
    // local variables live in separate namespaces.
    missingId: {
      // For example, if answeredCount and answeredCountContainer are found but calendarContainer
      // is not, the block breaks with id equal to R.id.calendarContainer. The error then names
      // that view, and the views after it are never looked up.
      id = R.id.answeredCount;
      // findChildViewById is generic, so the declared local type decides the cast. If a view
      // exists under this id but has a different class, a ClassCastException is thrown instead of
      // the missing-view exception.
      TextView answeredCount = ViewBindings.findChildViewById(rootView, id);
      if (answeredCount == null) {
        break missingId;
      }

      id = R.id.answeredCountContainer;
      LinearLayout answeredCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (answeredCountContainer == null) {
        break missingId;
      }

      id = R.id.calendarContainer;
      LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      // This resource id is calendar_cv while the field is calendarCv. The error message uses the
      // resource name, so a search of the layout XML should use the underscore form.
      id = R.id.calendar_cv;
      CalendarView calendarCv = ViewBindings.findChildViewById(rootView, id);
      if (calendarCv == null) {
        break missingId;
      }

      id = R.id.cefrjLevel;
      TextView cefrjLevel = ViewBindings.findChildViewById(rootView, id);
      if (cefrjLevel == null) {
        break missingId;
      }

      id = R.id.cefrjLevelPrefix;
      TextView cefrjLevelPrefix = ViewBindings.findChildViewById(rootView, id);
      if (cefrjLevelPrefix == null) {
        break missingId;
      }

      id = R.id.cefrjLevelTitle;
      TextView cefrjLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cefrjLevelTitle == null) {
        break missingId;
      }

      id = R.id.cefrjMark;
      LinearLayout cefrjMark = ViewBindings.findChildViewById(rootView, id);
      if (cefrjMark == null) {
        break missingId;
      }

      id = R.id.continuous_study_days;
      TextView continuousStudyDays = ViewBindings.findChildViewById(rootView, id);
      if (continuousStudyDays == null) {
        break missingId;
      }

      id = R.id.continuous_study_days_prefix;
      TextView continuousStudyDaysPrefix = ViewBindings.findChildViewById(rootView, id);
      if (continuousStudyDaysPrefix == null) {
        break missingId;
      }

      id = R.id.current_date_tv;
      TextView currentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateTv == null) {
        break missingId;
      }

      id = R.id.da_pick_ll;
      LinearLayout daPickLl = ViewBindings.findChildViewById(rootView, id);
      if (daPickLl == null) {
        break missingId;
      }

      id = R.id.exeCountTv;
      TextView exeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (exeCountTv == null) {
        break missingId;
      }

      id = R.id.exeText;
      TextView exeText = ViewBindings.findChildViewById(rootView, id);
      if (exeText == null) {
        break missingId;
      }

      // Both guidelines are looked up and required in the same way as the visible views.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The cast to StudyReportHistogram happens on this assignment. The layout element with this
      // id must therefore be that widget or a subclass of it.
      id = R.id.histogram;
      StudyReportHistogram histogram = ViewBindings.findChildViewById(rootView, id);
      if (histogram == null) {
        break missingId;
      }

      id = R.id.histogramRoot;
      ConstraintLayout histogramRoot = ViewBindings.findChildViewById(rootView, id);
      if (histogramRoot == null) {
        break missingId;
      }

      id = R.id.homeworkMark;
      LinearLayout homeworkMark = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMark == null) {
        break missingId;
      }

      id = R.id.hwCountTv;
      TextView hwCountTv = ViewBindings.findChildViewById(rootView, id);
      if (hwCountTv == null) {
        break missingId;
      }

      id = R.id.hwText;
      TextView hwText = ViewBindings.findChildViewById(rootView, id);
      if (hwText == null) {
        break missingId;
      }

      id = R.id.iconExe;
      ImageView iconExe = ViewBindings.findChildViewById(rootView, id);
      if (iconExe == null) {
        break missingId;
      }

      id = R.id.iconHw;
      ImageView iconHw = ViewBindings.findChildViewById(rootView, id);
      if (iconHw == null) {
        break missingId;
      }

      id = R.id.lastWeekProblemContainer;
      LinearLayout lastWeekProblemContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekProblemContainer == null) {
        break missingId;
      }

      id = R.id.lastWeekProblemCount;
      TextView lastWeekProblemCount = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekProblemCount == null) {
        break missingId;
      }

      id = R.id.lastWeekRecordContainer;
      LinearLayout lastWeekRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekRecordContainer == null) {
        break missingId;
      }

      id = R.id.lastWeekRecordCount;
      TextView lastWeekRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekRecordCount == null) {
        break missingId;
      }

      id = R.id.personalBestProblemContainer;
      LinearLayout personalBestProblemContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalBestProblemContainer == null) {
        break missingId;
      }

      id = R.id.personalBestProblemCount;
      TextView personalBestProblemCount = ViewBindings.findChildViewById(rootView, id);
      if (personalBestProblemCount == null) {
        break missingId;
      }

      id = R.id.personalBestRecordContainer;
      LinearLayout personalBestRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalBestRecordContainer == null) {
        break missingId;
      }

      id = R.id.personalBestRecordCount;
      TextView personalBestRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (personalBestRecordCount == null) {
        break missingId;
      }

      id = R.id.problemCount;
      TextView problemCount = ViewBindings.findChildViewById(rootView, id);
      if (problemCount == null) {
        break missingId;
      }

      id = R.id.problemCountContainer;
      ConstraintLayout problemCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (problemCountContainer == null) {
        break missingId;
      }

      id = R.id.recordCount;
      TextView recordCount = ViewBindings.findChildViewById(rootView, id);
      if (recordCount == null) {
        break missingId;
      }

      id = R.id.recordCountContainer;
      LinearLayout recordCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordCountContainer == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.recordTimeContainer;
      ConstraintLayout recordTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeContainer == null) {
        break missingId;
      }

      id = R.id.skillupMark;
      LinearLayout skillupMark = ViewBindings.findChildViewById(rootView, id);
      if (skillupMark == null) {
        break missingId;
      }

      id = R.id.srHeader;
      ConstraintLayout srHeader = ViewBindings.findChildViewById(rootView, id);
      if (srHeader == null) {
        break missingId;
      }

      // The avatar lookup has the same rule: the view under this id must be a CircleImageView or a
      // subclass of it.
      id = R.id.srUserAvatar;
      CircleImageView srUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srUserAvatar == null) {
        break missingId;
      }

      id = R.id.studyReportDetailTitle;
      TextView studyReportDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyReportDetailTitle == null) {
        break missingId;
      }

      id = R.id.studyReportExeCl;
      ConstraintLayout studyReportExeCl = ViewBindings.findChildViewById(rootView, id);
      if (studyReportExeCl == null) {
        break missingId;
      }

      id = R.id.studyReportHwCl;
      ConstraintLayout studyReportHwCl = ViewBindings.findChildViewById(rootView, id);
      if (studyReportHwCl == null) {
        break missingId;
      }

      id = R.id.testMark;
      LinearLayout testMark = ViewBindings.findChildViewById(rootView, id);
      if (testMark == null) {
        break missingId;
      }

      id = R.id.textbookMark;
      LinearLayout textbookMark = ViewBindings.findChildViewById(rootView, id);
      if (textbookMark == null) {
        break missingId;
      }

      id = R.id.thisWeekProblemContainer;
      LinearLayout thisWeekProblemContainer = ViewBindings.findChildViewById(rootView, id);
      if (thisWeekProblemContainer == null) {
        break missingId;
      }

      id = R.id.thisWeekProblemCount;
      TextView thisWeekProblemCount = ViewBindings.findChildViewById(rootView, id);
      if (thisWeekProblemCount == null) {
        break missingId;
      }

      id = R.id.thisWeekRecordContainer;
      LinearLayout thisWeekRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (thisWeekRecordContainer == null) {
        break missingId;
      }

      id = R.id.thisWeekRecordCount;
      TextView thisWeekRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (thisWeekRecordCount == null) {
        break missingId;
      }

      id = R.id.upToNowContainer;
      ConstraintLayout upToNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (upToNowContainer == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below means every earlier lookup found
      // a non-null view.
      id = R.id.week_problem_num_tv;
      TextView weekProblemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (weekProblemNumTv == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all children are found. If the root has another
      // type, the result is a ClassCastException rather than the missing-view error. The arguments
      // follow the constructor's parameter order exactly.
      return new SuActivityStudyreportBinding((ScrollView) rootView, answeredCount,
          answeredCountContainer, calendarContainer, calendarCv, cefrjLevel, cefrjLevelPrefix,
          cefrjLevelTitle, cefrjMark, continuousStudyDays, continuousStudyDaysPrefix,
          currentDateTv, daPickLl, exeCountTv, exeText, guideline1, guideline2, histogram,
          histogramRoot, homeworkMark, hwCountTv, hwText, iconExe, iconHw,
          lastWeekProblemContainer, lastWeekProblemCount, lastWeekRecordContainer,
          lastWeekRecordCount, personalBestProblemContainer, personalBestProblemCount,
          personalBestRecordContainer, personalBestRecordCount, problemCount,
          problemCountContainer, recordCount, recordCountContainer, recordTime,
          recordTimeContainer, skillupMark, srHeader, srUserAvatar, studyReportDetailTitle,
          studyReportExeCl, studyReportHwCl, testMark, textbookMark, thisWeekProblemContainer,
          thisWeekProblemCount, thisWeekRecordContainer, thisWeekRecordCount, upToNowContainer,
          weekProblemNumTv);
    }
    // This point is reached only through a break. getResourceName returns the id in the form
    // package:type/entry, for example one ending in id/calendarContainer, which is easier to trace
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that catches only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
