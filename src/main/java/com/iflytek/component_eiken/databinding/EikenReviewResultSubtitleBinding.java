/*
 * Gives typed access to the views of the eiken_review_result_subtitle layout, whose root is a
 * FrameLayout. Inflation through either inflate overload funnels into bind. bind finds conTitle,
 * guide, ivArray, score and tvTitle in that order and builds the binding only when all are
 * present.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenReviewResultSubtitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout conTitle;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView ivArray;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView tvTitle;

  private EikenReviewResultSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout conTitle, @NonNull Guideline guide, @NonNull ImageView ivArray,
      @NonNull TextView score, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conTitle = conTitle;
    this.guide = guide;
    this.ivArray = ivArray;
    this.score = score;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenReviewResultSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no container to build params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenReviewResultSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root and adding happens afterwards, so the view handed to
    // bind is always the layout's own root rather than the parent, whether or not it is attached.
    View root = inflater.inflate(R.layout.eiken_review_result_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenReviewResultSubtitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.conTitle;
      ConstraintLayout conTitle = ViewBindings.findChildViewById(rootView, id);
      if (conTitle == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ivArray;
      ImageView ivArray = ViewBindings.findChildViewById(rootView, id);
      if (ivArray == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout holds only when bind is given this layout's root. A root of
      // another type throws ClassCastException.
      return new EikenReviewResultSubtitleBinding((FrameLayout) rootView, conTitle, guide, ivArray,
          score, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
