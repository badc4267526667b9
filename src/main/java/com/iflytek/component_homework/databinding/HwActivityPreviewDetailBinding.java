/*
 * Binds the hw_activity_preview_detail layout, whose NestedScrollView root contains a
 * ConstraintLayout header, a RecyclerView, a plain View and seven TextViews. Both inflate
 * overloads produce the root and defer to bind. bind resolves the ten children one by one in
 * alphabetical field order. It either returns a binding holding all of them or throws, naming the
 * first absent id.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwActivityPreviewDetailBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the inflated root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView closeTimeTv;

  @NonNull
  public final TextView deadlineTv;

  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final ConstraintLayout headerRoot;

  @NonNull
  public final TextView limitTv;

  /**
   * Declared as a plain View, so a view of any class with the partitionView id satisfies bind.
   */
  @NonNull
  public final View partitionView;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final TextView sendSourceTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, which has checked every argument for null first.
   */
  private HwActivityPreviewDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView closeTimeTv, @NonNull TextView deadlineTv, @NonNull RecyclerView detailRv,
      @NonNull ConstraintLayout headerRoot, @NonNull TextView limitTv,
      @NonNull View partitionView, @NonNull TextView publishTimeTv, @NonNull TextView sendSourceTv,
      @NonNull TextView startTimeTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeTimeTv = closeTimeTv;
    this.deadlineTv = deadlineTv;
    this.detailRv = detailRv;
    this.headerRoot = headerRoot;
    this.limitTv = limitTv;
    this.partitionView = partitionView;
    this.publishTimeTv = publishTimeTv;
    this.sendSourceTv = sendSourceTv;
    this.startTimeTv = startTimeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwActivityPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivityPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when a parent is given. With attachToParent true it is
    // added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.hw_activity_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivityPreviewDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Each step assigns id, searches the views below rootView, and breaks on null. If headerRoot
    // were missing, id would be R.id.headerRoot when the block ends.
    missingId: {
      id = R.id.closeTimeTv;
      TextView closeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTimeTv == null) {
        break missingId;
      }

      id = R.id.deadlineTv;
      TextView deadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTv == null) {
        break missingId;
      }

      id = R.id.detailRv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.headerRoot;
      ConstraintLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.limitTv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      // The other lookups cast the found view to their variable's type, so a view of the wrong
      // class under those ids throws ClassCastException. This one accepts any view and fails only
      // when the id is absent.
      id = R.id.partitionView;
      View partitionView = ViewBindings.findChildViewById(rootView, id);
      if (partitionView == null) {
        break missingId;
      }

      id = R.id.publishTimeTv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.sendSourceTv;
      TextView sendSourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sendSourceTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is never looked up by id, only cast, so bind must be given this layout's
      // NestedScrollView root.
      return new HwActivityPreviewDetailBinding((NestedScrollView) rootView, closeTimeTv,
          deadlineTv, detailRv, headerRoot, limitTv, partitionView, publishTimeTv, sendSourceTv,
          startTimeTv, title);
    }
    // getResourceName turns the remembered id into a readable name for the message, so the failure
    // points at a layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
