/*
 * Binds a card layout with three image views, arenaIv, rankingIv and studyReportIv, to final
 * fields. It follows the same inflate-then-bind path as the four-view card, without the aiCourseIv
 * lookup. bind searches for the ids in field order and stops at the first that is absent.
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

public final class SuLayoutCenterCardDefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arenaIv;

  @NonNull
  public final ImageView rankingIv;

  @NonNull
  public final ImageView studyReportIv;

  private SuLayoutCenterCardDefBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arenaIv, @NonNull ImageView rankingIv, @NonNull ImageView studyReportIv) {
    this.rootView = rootView;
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
  public static SuLayoutCenterCardDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutCenterCardDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides only whether addView runs. Passing false with a non-null parent still
    // lets the root's layout params come from that parent without attaching it.
    View root = inflater.inflate(R.layout.su_layout_center_card_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutCenterCardDefBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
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

      // All three lookups succeeded to get here. The root must be a ConstraintLayout or the cast
      // throws.
      return new SuLayoutCenterCardDefBinding((ConstraintLayout) rootView, arenaIv, rankingIv,
          studyReportIv);
    }
    // Reports the first missing id. With arenaIv present and rankingIv absent, id equals
    // R.id.rankingIv, and studyReportIv was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
