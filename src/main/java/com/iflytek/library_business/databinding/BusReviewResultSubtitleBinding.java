/*
 * Binds the review-result subtitle layout, which holds a title, a score text, an image and a
 * Guideline under a ConstraintLayout root. `inflate` builds the tree and forwards it to `bind`.
 * `bind` reuses the root as `conTitle`, finds the four children by ID, and throws
 * NullPointerException naming the first one absent.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusReviewResultSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as `rootView`; `bind` fills it by casting the root, so it and
   * `getRoot()` return one view.
   */
  @NonNull
  public final ConstraintLayout conTitle;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still required here: if the layout
   * lacks it, `bind` fails like for any other child.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView ivArray;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView tvTitle;

  private BusReviewResultSubtitleBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusReviewResultSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusReviewResultSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching. The root is added only on
    // request, which requires a non-null `parent`.
    View root = inflater.inflate(R.layout.bus_review_result_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusReviewResultSubtitleBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // The lookups for `guide`, `ivArray`, `score` and `tvTitle` run in that order. The first null
    // breaks out with `id` set to its ID.
    missingId: {
      // `findChildViewById` skips the root itself, so the root's own ID is bound by this cast
      // rather than by a lookup that would return null.
      ConstraintLayout conTitle = (ConstraintLayout) rootView;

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

      // The first argument and `conTitle` are the same object, so both fields refer to one
      // ConstraintLayout.
      return new BusReviewResultSubtitleBinding((ConstraintLayout) rootView, conTitle, guide,
          ivArray, score, tvTitle);
    }
    // `getResourceName` renders the ID as, for example, "<package>:id/score", so the message names
    // the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
