/*
 * Binds a ConstraintLayout-rooted screen holding a top and a bottom divider View, a Guideline for
 * each, and a bottom title TextView. Both inflate overloads end in bind, which checks five IDs in
 * alphabetical field order, bottom ones first. It hands the views to the private constructor, so
 * every public field is non-null after construction.
 */
package com.iflytek.component_main.databinding;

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

import com.iflytek.component_main.R;

public final class MainLayoutAppRecordingFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Guideline topGuideline;

  private MainLayoutAppRecordingFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull Guideline bottomGuideline,
      @NonNull TextView bottomTitle, @NonNull View topDivider, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomGuideline = bottomGuideline;
    this.bottomTitle = bottomTitle;
    this.topDivider = topDivider;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutAppRecordingFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; a caller adding it later
    // supplies those.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutAppRecordingFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. If attachToParent is true,
    // addView attaches the root, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.main_layout_app_recording_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutAppRecordingFinishedBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the error path with id still holding the failed lookup.
    // For example, a layout lacking only topGuideline passes four checks and reports topGuideline.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.bottomTitle;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MainLayoutAppRecordingFinishedBinding((ConstraintLayout) rootView, bottomDivider,
          bottomGuideline, bottomTitle, topDivider, topGuideline);
    }
    // The ID becomes its "package:type/entry" name for the message. An ID the resources do not
    // know throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
