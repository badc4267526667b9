/*
 * A ConstraintLayout-rooted book item with three required child views and a fourth field,
 * wsBookCover, which is the root itself. bind looks up swBookWordsNum, wsBookFinishedTag and
 * wsBookName by id in that order, throwing for the first absent one. The root and wsBookCover
 * therefore refer to the same object.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordstudyPlanBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView swBookWordsNum;

  @NonNull
  public final ConstraintLayout wsBookCover;

  @NonNull
  public final TextView wsBookFinishedTag;

  @NonNull
  public final TextView wsBookName;

  private SuItemWordstudyPlanBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView swBookWordsNum, @NonNull ConstraintLayout wsBookCover,
      @NonNull TextView wsBookFinishedTag, @NonNull TextView wsBookName) {
    this.rootView = rootView;
    this.swBookWordsNum = swBookWordsNum;
    this.wsBookCover = wsBookCover;
    this.wsBookFinishedTag = wsBookFinishedTag;
    this.wsBookName = wsBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordstudyPlanBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordstudyPlanBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_wordstudy_plan_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordstudyPlanBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.swBookWordsNum;
      TextView swBookWordsNum = ViewBindings.findChildViewById(rootView, id);
      if (swBookWordsNum == null) {
        break missingId;
      }

      // No lookup happens for wsBookCover, so id is not reassigned and this step can never take
      // the missing-view path. A root of another type fails on this cast with ClassCastException
      // before the remaining lookups run.
      ConstraintLayout wsBookCover = (ConstraintLayout) rootView;

      id = R.id.wsBookFinishedTag;
      TextView wsBookFinishedTag = ViewBindings.findChildViewById(rootView, id);
      if (wsBookFinishedTag == null) {
        break missingId;
      }

      id = R.id.wsBookName;
      TextView wsBookName = ViewBindings.findChildViewById(rootView, id);
      if (wsBookName == null) {
        break missingId;
      }

      // The root is cast a second time here; it already passed the same cast above, so this one
      // cannot fail.
      return new SuItemWordstudyPlanBookBinding((ConstraintLayout) rootView, swBookWordsNum,
          wsBookCover, wsBookFinishedTag, wsBookName);
    }
    // At this point id is one of the three looked-up ids, never one for wsBookCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
