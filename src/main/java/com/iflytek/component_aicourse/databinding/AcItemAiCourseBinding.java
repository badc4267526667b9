/*
 * Wraps the card inflated from ac_item_ai_course and holds typed references to nine of its child
 * views. Both inflate overloads lead to bind. bind looks up each child by id in a fixed order,
 * then either builds the binding through the private constructor or throws an exception naming the
 * first id it could not find. The fields are final, so each instance stays tied to the one view
 * tree it was bound from.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_aicourse.R;

public final class AcItemAiCourseBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton courseStart;

  @NonNull
  public final TextView courseSubtitle;

  @NonNull
  public final TextView directoryTitle;

  @NonNull
  public final ImageView ivCoursePassed;

  @NonNull
  public final LinearLayout llCourseTitle;

  @NonNull
  public final MaterialButton practise;

  @NonNull
  public final MaterialButton recommend;

  @NonNull
  public final MaterialButton report;

  @NonNull
  public final TextView tvNopassCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AcItemAiCourseBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton courseStart, @NonNull TextView courseSubtitle,
      @NonNull TextView directoryTitle, @NonNull ImageView ivCoursePassed,
      @NonNull LinearLayout llCourseTitle, @NonNull MaterialButton practise,
      @NonNull MaterialButton recommend, @NonNull MaterialButton report,
      @NonNull TextView tvNopassCount) {
    this.rootView = rootView;
    this.courseStart = courseStart;
    this.courseSubtitle = courseSubtitle;
    this.directoryTitle = directoryTitle;
    this.ivCoursePassed = ivCoursePassed;
    this.llCourseTitle = llCourseTitle;
    this.practise = practise;
    this.recommend = recommend;
    this.report = report;
    this.tvNopassCount = tvNopassCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemAiCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent layout params, and the caller must add
    // it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemAiCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params while
    // leaving the add to the next step. When attachToParent is true, parent must be non-null, or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.ac_item_ai_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemAiCourseBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Reaching the end of the labelled block means all nine views were found. Any break skips the
    // return and goes to the throw, with id still naming the lookup that failed. If both practise
    // and report are absent, practise is the one reported.
    missingId: {
      id = R.id.course_start;
      MaterialButton courseStart = ViewBindings.findChildViewById(rootView, id);
      if (courseStart == null) {
        break missingId;
      }

      id = R.id.course_subtitle;
      TextView courseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (courseSubtitle == null) {
        break missingId;
      }

      id = R.id.directory_title;
      TextView directoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryTitle == null) {
        break missingId;
      }

      id = R.id.iv_course_passed;
      ImageView ivCoursePassed = ViewBindings.findChildViewById(rootView, id);
      if (ivCoursePassed == null) {
        break missingId;
      }

      id = R.id.ll_course_title;
      LinearLayout llCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTitle == null) {
        break missingId;
      }

      id = R.id.practise;
      MaterialButton practise = ViewBindings.findChildViewById(rootView, id);
      if (practise == null) {
        break missingId;
      }

      id = R.id.recommend;
      MaterialButton recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.report;
      MaterialButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tv_nopass_count;
      TextView tvNopassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNopassCount == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView. Any other root class throws
      // ClassCastException here, even though every child lookup passed.
      return new AcItemAiCourseBinding((MaterialCardView) rootView, courseStart, courseSubtitle,
          directoryTitle, ivCoursePassed, llCourseTitle, practise, recommend, report,
          tvNopassCount);
    }
    // getResourceName turns the int id into a name of the form package:id/course_subtitle, so a
    // missing course_subtitle yields a message ending in that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
