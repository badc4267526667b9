/*
 * Gives typed access to seven child views of the ac_item_lesson card, one of them a rating bar
 * type from library_common. Inflation hands the new view to bind. bind resolves each child by id
 * and returns a fully populated binding, or throws an exception naming the first child it could
 * not find. Callers then read the public final fields instead of searching the tree again.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_aicourse.R;
import com.iflytek.library_common.widget.ratingbar.BaseRatingBar;

public final class AcItemLessonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout acLinearlayout;

  @NonNull
  public final TextView lessonIntroduction;

  @NonNull
  public final FrameLayout lessonLock;

  @NonNull
  public final TextView lessonProgress;

  @NonNull
  public final BaseRatingBar lessonStars;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final ImageView phPictureUrl;

  /**
   * Only bind calls this, after each lookup has succeeded, so none of the fields can hold null.
   */
  private AcItemLessonBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout acLinearlayout, @NonNull TextView lessonIntroduction,
      @NonNull FrameLayout lessonLock, @NonNull TextView lessonProgress,
      @NonNull BaseRatingBar lessonStars, @NonNull TextView lessonTitle,
      @NonNull ImageView phPictureUrl) {
    this.rootView = rootView;
    this.acLinearlayout = acLinearlayout;
    this.lessonIntroduction = lessonIntroduction;
    this.lessonLock = lessonLock;
    this.lessonProgress = lessonProgress;
    this.lessonStars = lessonStars;
    this.lessonTitle = lessonTitle;
    this.phPictureUrl = phPictureUrl;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like inflating with no parent: no parent layout params are applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the addView below is the only place the root joins parent.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_item_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemLessonBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, and the first null breaks out and skips the rest. A layout
    // missing both lesson_lock and lesson_title therefore reports only lesson_lock.
    missingId: {
      id = R.id.ac_linearlayout;
      LinearLayout acLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (acLinearlayout == null) {
        break missingId;
      }

      id = R.id.lesson_introduction;
      TextView lessonIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (lessonIntroduction == null) {
        break missingId;
      }

      id = R.id.lesson_lock;
      FrameLayout lessonLock = ViewBindings.findChildViewById(rootView, id);
      if (lessonLock == null) {
        break missingId;
      }

      id = R.id.lesson_progress;
      TextView lessonProgress = ViewBindings.findChildViewById(rootView, id);
      if (lessonProgress == null) {
        break missingId;
      }

      id = R.id.lesson_stars;
      // findChildViewById is generic, so a view of another class under lesson_stars fails with
      // ClassCastException at this assignment instead of returning null.
      BaseRatingBar lessonStars = ViewBindings.findChildViewById(rootView, id);
      if (lessonStars == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.ph_picture_url;
      ImageView phPictureUrl = ViewBindings.findChildViewById(rootView, id);
      if (phPictureUrl == null) {
        break missingId;
      }

      // The root passed to bind must be a MaterialCardView for this cast to succeed.
      return new AcItemLessonBinding((MaterialCardView) rootView, acLinearlayout, lessonIntroduction,
          lessonLock, lessonProgress, lessonStars, lessonTitle, phPictureUrl);
    }
    // Converts the remembered int id into its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
