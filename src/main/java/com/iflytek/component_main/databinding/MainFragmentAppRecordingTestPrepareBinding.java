/*
 * Exposes the six named children of the recording test preparation layout as typed fields. Callers
 * either inflate R.layout.main_fragment_app_recording_test_prepare through inflate, which forwards
 * the new tree to bind, or call bind on a tree they already have. bind looks up every child by ID
 * and builds the instance only when none is absent. getRoot returns the ConstraintLayout at the
 * top of the tree, which is a different view from the field named root.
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

public final class MainFragmentAppRecordingTestPrepareBinding implements ViewBinding {
  /**
   * Outermost ConstraintLayout, reached through getRoot; bind casts to this type, so another root
   * type throws ClassCastException.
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
   * A LinearLayout child found by R.id.root; it sits inside the tree, while getRoot returns the
   * outer ConstraintLayout, so the two are separate views.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so only bind creates instances and every field is known to be non-null.
   */
  private MainFragmentAppRecordingTestPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull Guideline bottomGuideline,
      @NonNull TextView bottomTips, @NonNull LinearLayout root, @NonNull View topDivider,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomGuideline = bottomGuideline;
    this.bottomTips = bottomTips;
    this.root = root;
    this.topDivider = topDivider;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentAppRecordingTestPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the layout root itself, then adds it
   * to parent only on request. A null parent with attachToParent true fails at addView with
   * NullPointerException.
   */
  @NonNull
  public static MainFragmentAppRecordingTestPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_app_recording_test_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAppRecordingTestPrepareBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the error.
    int id;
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

      // The local named root here is the child LinearLayout, not the view that inflate produced
      // and passed in as rootView.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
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

      return new MainFragmentAppRecordingTestPrepareBinding((ConstraintLayout) rootView,
          bottomDivider, bottomGuideline, bottomTips, root, topDivider, topGuideline);
    }
    // If both root and topGuideline were absent, only root would be named, since the lookups stop
    // at the first failure; the message then ends with package:id/root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
