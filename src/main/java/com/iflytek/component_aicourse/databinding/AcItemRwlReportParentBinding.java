/*
 * Gives typed, non-null access to the five views of the ac_item_rwl_report_parent layout, which
 * sit under a ConstraintLayout root. Either inflate overload inflates the layout and hands the
 * resulting root to bind. bind looks up each child by ID and builds the holder only when all five
 * are found; otherwise it throws, naming the first missing ID. The private constructor assigns
 * every field once, so callers get an instance only through inflate or bind.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_common.widget.ratingbar.BaseRatingBar;

public final class AcItemRwlReportParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivPassed;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final BaseRatingBar testingStars;

  @NonNull
  public final TextView tvParentTitle;

  private AcItemRwlReportParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivPassed, @NonNull ImageView ivPlay,
      @NonNull BaseRatingBar testingStars, @NonNull TextView tvParentTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivPassed = ivPassed;
    this.ivPlay = ivPlay;
    this.testingStars = testingStars;
    this.tvParentTitle = tvParentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemRwlReportParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemRwlReportParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent, while
    // attachment is left to the explicit addView below; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.ac_item_rwl_report_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemRwlReportParentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id on that
    // view's ID and the message below names it; lookups search below rootView, not rootView
    // itself.
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_passed;
      ImageView ivPassed = ViewBindings.findChildViewById(rootView, id);
      if (ivPassed == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.testing_stars;
      BaseRatingBar testingStars = ViewBindings.findChildViewById(rootView, id);
      if (testingStars == null) {
        break missingId;
      }

      id = R.id.tv_parent_title;
      TextView tvParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new AcItemRwlReportParentBinding((ConstraintLayout) rootView, ivExpand, ivPassed,
          ivPlay, testingStars, tvParentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
