/*
 * Binds the two required child views of the su_activity_pkwrite_home layout, a FrameLayout and an
 * ImageView, under a ConstraintLayout root. inflate creates the layout detached and, if asked,
 * adds it to the given parent before handing the root to bind. bind checks each id in turn and
 * either builds the instance or throws, naming the first view not found.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityPkwriteHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout busCommonContainer;

  @NonNull
  public final ImageView writeReturn;

  private SuActivityPkwriteHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout busCommonContainer, @NonNull ImageView writeReturn) {
    this.rootView = rootView;
    this.busCommonContainer = busCommonContainer;
    this.writeReturn = writeReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPkwriteHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPkwriteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.su_activity_pkwrite_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPkwriteHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.busCommonContainer;
      FrameLayout busCommonContainer = ViewBindings.findChildViewById(rootView, id);
      if (busCommonContainer == null) {
        break missingId;
      }

      id = R.id.writeReturn;
      ImageView writeReturn = ViewBindings.findChildViewById(rootView, id);
      if (writeReturn == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new SuActivityPkwriteHomeBinding((ConstraintLayout) rootView, busCommonContainer,
          writeReturn);
    }
    // If busCommonContainer is absent, writeReturn is never looked up and only the former is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
