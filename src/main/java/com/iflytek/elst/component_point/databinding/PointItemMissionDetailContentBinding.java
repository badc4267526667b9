/*
 * Holds typed references for the point_item_mission_detail_content layout: a Guideline and three
 * text views under a ConstraintLayout root. inflate creates the tree and passes its root to bind,
 * which looks up each child in order and throws naming the first one absent. The Guideline is
 * required like the text views, so the layout must keep it for bind to succeed.
 */
package com.iflytek.elst.component_point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_point.R;

public final class PointItemMissionDetailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout positioning helper that draws nothing; it is looked up like the other
   * views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView pointCountTv;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final TextView timeStr;

  /**
   * Private, so instances come only from bind once all four children were found.
   */
  private PointItemMissionDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView pointCountTv, @NonNull TextView sourceTv,
      @NonNull TextView timeStr) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.pointCountTv = pointCountTv;
    this.sourceTv = sourceTv;
    this.timeStr = timeStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointItemMissionDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointItemMissionDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.point_item_mission_detail_content, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointItemMissionDetailContentBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it names the first absent view; with
    // guideline present but pointCountTv absent, the message names pointCountTv.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pointCountTv;
      TextView pointCountTv = ViewBindings.findChildViewById(rootView, id);
      if (pointCountTv == null) {
        break missingId;
      }

      id = R.id.sourceTv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      id = R.id.timeStr;
      TextView timeStr = ViewBindings.findChildViewById(rootView, id);
      if (timeStr == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new PointItemMissionDetailContentBinding((ConstraintLayout) rootView, guideline,
          pointCountTv, sourceTv, timeStr);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
