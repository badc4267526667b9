/*
 * Holds typed references for the point_dialog_blossming_anim layout: two image views plus the root
 * itself exposed as containerRoot. inflate creates the tree and passes its root to bind, which
 * looks up the two images and throws naming the first one that is absent.
 */
package com.iflytek.elst.component_point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_point.R;

public final class PointDialogBlossmingAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animBg;

  @NonNull
  public final ImageView animPointCount;

  /**
   * Always the same object as the one getRoot returns, since bind assigns it from rootView without
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  private PointDialogBlossmingAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animBg, @NonNull ImageView animPointCount,
      @NonNull ConstraintLayout containerRoot) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.animPointCount = animPointCount;
    this.containerRoot = containerRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointDialogBlossmingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointDialogBlossmingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.point_dialog_blossming_anim, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointDialogBlossmingAnimBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    // Only animBg and animPointCount can trigger the break, so any error message names one of
    // those two IDs.
    missingId: {
      id = R.id.animBg;
      ImageView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.animPointCount;
      ImageView animPointCount = ViewBindings.findChildViewById(rootView, id);
      if (animPointCount == null) {
        break missingId;
      }

      // containerRoot needs no search because it is taken from rootView itself, so it can never be
      // the missing view reported below.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      return new PointDialogBlossmingAnimBinding((ConstraintLayout) rootView, animBg, animPointCount,
          containerRoot);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
