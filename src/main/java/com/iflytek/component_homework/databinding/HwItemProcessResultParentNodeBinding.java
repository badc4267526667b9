/*
 * Wraps the hw_item_process_result_parent_node layout and exposes the title container, a
 * guideline, an image view, and the score and title text views as fields. inflate builds the view
 * tree and hands it to bind. bind looks up the children one at a time in declaration order and
 * stops at the first that is absent. conTitle is never looked up: it is the root itself, so
 * conTitle and getRoot() return the same ConstraintLayout.
 */
package com.iflytek.component_homework.databinding;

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

import com.iflytek.component_homework.R;

public final class HwItemProcessResultParentNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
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

  private HwItemProcessResultParentNodeBinding(@NonNull ConstraintLayout rootView,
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
  public static HwItemProcessResultParentNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from the inflater, so the caller must
    // supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultParentNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_process_result_parent_node, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultParentNodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type throws ClassCastException before
      // a missing guide, ivArray, score or tvTitle can be reported.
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

      // Reached only when all four lookups succeed, so every constructor argument is non-null.
      return new HwItemProcessResultParentNodeBinding((ConstraintLayout) rootView, conTitle, guide,
          ivArray, score, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
