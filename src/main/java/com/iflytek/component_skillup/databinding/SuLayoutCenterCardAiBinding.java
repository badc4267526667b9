/*
 * Holds an inflated card layout with four image views and exposes each one as a final field, so
 * callers never look the views up again. Both inflate overloads load the layout and pass its root
 * to bind. bind finds every required child by id and builds the binding only if all four exist; if
 * one is missing it throws and names that id. The fields are set once in the private constructor
 * and never change.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuLayoutCenterCardAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiCourseIv;

  @NonNull
  public final ImageView arenaIv;

  @NonNull
  public final ImageView rankingIv;

  @NonNull
  public final ImageView studyReportIv;

  private SuLayoutCenterCardAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiCourseIv, @NonNull ImageView arenaIv, @NonNull ImageView rankingIv,
      @NonNull ImageView studyReportIv) {
    this.rootView = rootView;
    this.aiCourseIv = aiCourseIv;
    this.arenaIv = arenaIv;
    this.rankingIv = rankingIv;
    this.studyReportIv = studyReportIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutCenterCardAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutCenterCardAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. The root is
    // attached by addView, and only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.su_layout_center_card_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutCenterCardAiBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.aiCourseIv;
      ImageView aiCourseIv = ViewBindings.findChildViewById(rootView, id);
      if (aiCourseIv == null) {
        break missingId;
      }

      id = R.id.arenaIv;
      ImageView arenaIv = ViewBindings.findChildViewById(rootView, id);
      if (arenaIv == null) {
        break missingId;
      }

      id = R.id.rankingIv;
      ImageView rankingIv = ViewBindings.findChildViewById(rootView, id);
      if (rankingIv == null) {
        break missingId;
      }

      id = R.id.studyReportIv;
      ImageView studyReportIv = ViewBindings.findChildViewById(rootView, id);
      if (studyReportIv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SuLayoutCenterCardAiBinding((ConstraintLayout) rootView, aiCourseIv, arenaIv,
          rankingIv, studyReportIv);
    }
    // Only a break reaches this line, so id still holds the failed lookup. If arenaIv is absent,
    // the message names arenaIv, and rankingIv and studyReportIv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
