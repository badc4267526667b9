/*
 * Holds the empty-state layout's ConstraintLayout root plus its tip TextView and placeholder
 * ImageView for direct access. The inflate overloads create the tree and hand it to bind, which
 * looks up both children in a fixed order and stops at the first one that is absent.
 */
package com.iflytek.elst.component_point.databinding;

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

import com.iflytek.elst.component_point.R;

public final class PointLayoutCustomEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTipTv;

  @NonNull
  public final ImageView placeholderView;

  private PointLayoutCustomEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTipTv, @NonNull ImageView placeholderView) {
    this.rootView = rootView;
    this.emptyTipTv = emptyTipTv;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointLayoutCustomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointLayoutCustomEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root view while still giving it
    // the parent's layout params; it is attached by hand afterwards.
    View root = inflater.inflate(R.layout.point_layout_custom_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointLayoutCustomEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyTipTv;
      TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipTv == null) {
        break missingId;
      }

      // This is reached only when emptyTipTv exists. If placeholderView is missing, id now holds
      // R.id.placeholderView and the message names it, never the tip.
      id = R.id.placeholderView;
      ImageView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new PointLayoutCustomEmptyBinding((ConstraintLayout) rootView, emptyTipTv,
          placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
