/*
 * Binds a ConstraintLayout-rooted screen holding top and bottom divider Views with a Guideline
 * each, a bottom tips TextView and a LinearLayout container. inflate leads to bind, which requires
 * six child IDs in a fixed order and stops at the first one missing, turning it into an exception
 * message. Otherwise every view goes into the private constructor and stays final for the
 * binding's life.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainLayoutAppRecordingPrepareBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView bottomTips;

  /**
   * Typed as LinearLayout, so bind's lookup must find that class. findChildViewById's generic
   * result is cast on assignment, so a different view class at this ID throws ClassCastException.
   */
  @NonNull
  public final LinearLayout middleRoot;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Guideline topGuideline;

  private MainLayoutAppRecordingPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull Guideline bottomGuideline,
      @NonNull TextView bottomTips, @NonNull LinearLayout middleRoot, @NonNull View topDivider,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomGuideline = bottomGuideline;
    this.bottomTips = bottomTips;
    this.middleRoot = middleRoot;
    this.topDivider = topDivider;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutAppRecordingPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutAppRecordingPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only lends layout params. With
    // attachToParent true, addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_layout_app_recording_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutAppRecordingPrepareBinding bind(@NonNull View rootView) {
    int id;
    // The six checks run in order, and the block exits at the first null. A layout missing both
    // middleRoot and topDivider reports middleRoot, the fourth lookup.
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

      id = R.id.bottomTips;
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.middleRoot;
      LinearLayout middleRoot = ViewBindings.findChildViewById(rootView, id);
      if (middleRoot == null) {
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

      // Reached only after all six views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MainLayoutAppRecordingPrepareBinding((ConstraintLayout) rootView, bottomDivider,
          bottomGuideline, bottomTips, middleRoot, topDivider, topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
