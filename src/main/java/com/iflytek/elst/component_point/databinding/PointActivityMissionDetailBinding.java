/*
 * Holds typed references to the views of the point_activity_mission_detail layout, including a
 * nested binding for an included empty-state layout. inflate creates the view tree and passes its
 * root to bind, which looks up each required child in order and throws on the first one that is
 * absent. The included subtree is wrapped by BaseLayoutViewStatusEmptyBinding.bind during the same
 * pass, so one call yields bindings for both layouts.
 */
package com.iflytek.elst.component_point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_point.R;
import com.iflytek.library_base.databinding.BaseLayoutViewStatusEmptyBinding;

/**
 * Every field is non-null once constructed, because bind only calls the constructor after all nine
 * lookups succeeded.
 */
public final class PointActivityMissionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView detailDate;

  @NonNull
  public final RecyclerView detailMissionRv;

  @NonNull
  public final TextView detailScoreTv;

  /**
   * A binding for the included subtree rather than a View, so views inside the include are reached
   * through this object instead of through the outer layout.
   */
  @NonNull
  public final BaseLayoutViewStatusEmptyBinding emptyContainer;

  @NonNull
  public final View headerBg;

  @NonNull
  public final ConstraintLayout missionHeader;

  @NonNull
  public final FrameLayout missionReturnRoot;

  @NonNull
  public final TextView missionTitle;

  /**
   * Private, so the only path to an instance is bind; it stores references without checking them
   * again.
   */
  private PointActivityMissionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView detailDate,
      @NonNull RecyclerView detailMissionRv, @NonNull TextView detailScoreTv,
      @NonNull BaseLayoutViewStatusEmptyBinding emptyContainer, @NonNull View headerBg,
      @NonNull ConstraintLayout missionHeader, @NonNull FrameLayout missionReturnRoot,
      @NonNull TextView missionTitle) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.detailDate = detailDate;
    this.detailMissionRv = detailMissionRv;
    this.detailScoreTv = detailScoreTv;
    this.emptyContainer = emptyContainer;
    this.headerBg = headerBg;
    this.missionHeader = missionHeader;
    this.missionReturnRoot = missionReturnRoot;
    this.missionTitle = missionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointActivityMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointActivityMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back for bind, while a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.point_activity_mission_detail, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointActivityMissionDetailBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    // id tracks the lookup in progress, so after a break it identifies the first absent child; if
    // arrowIv and detailDate exist but detailMissionRv does not, the message names
    // detailMissionRv.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.detailDate;
      TextView detailDate = ViewBindings.findChildViewById(rootView, id);
      if (detailDate == null) {
        break missingId;
      }

      id = R.id.detailMissionRv;
      RecyclerView detailMissionRv = ViewBindings.findChildViewById(rootView, id);
      if (detailMissionRv == null) {
        break missingId;
      }

      id = R.id.detailScoreTv;
      TextView detailScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (detailScoreTv == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      // The include is first located as a plain View so that a missing include goes through the
      // same break path and reports emptyContainer's ID.
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // The included subtree is bound right away, before the remaining lookups; if that nested
      // bind fails, the error arises inside BaseLayoutViewStatusEmptyBinding rather than through
      // the missingId path here.
      BaseLayoutViewStatusEmptyBinding emptyContainerBinding = BaseLayoutViewStatusEmptyBinding.bind(emptyContainer);

      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.missionHeader;
      ConstraintLayout missionHeader = ViewBindings.findChildViewById(rootView, id);
      if (missionHeader == null) {
        break missingId;
      }

      id = R.id.missionReturnRoot;
      FrameLayout missionReturnRoot = ViewBindings.findChildViewById(rootView, id);
      if (missionReturnRoot == null) {
        break missingId;
      }

      id = R.id.missionTitle;
      TextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new PointActivityMissionDetailBinding((ConstraintLayout) rootView, arrowIv, detailDate,
          detailMissionRv, detailScoreTv, emptyContainerBinding, headerBg, missionHeader,
          missionReturnRoot, missionTitle);
    }
    // getResourceName converts the numeric ID into a package:type/entry string for a readable
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
