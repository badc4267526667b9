/*
 * Holds typed references to the eleven id-bearing views of a list item layout rooted in a
 * ConstraintLayout, among them a Guideline, a GifImageView and several TextViews. inflate builds
 * the view hierarchy and hands it to bind, and bind resolves every child by id before the private
 * constructor runs. Each public field is therefore set once and is never null for the life of the
 * binding.
 */
package com.iflytek.component_live.databinding;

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

import com.iflytek.component_live.R;

import pl.droidsonroids.gif.GifImageView;

public final class LiveItemMainListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only serves to position other views, yet it is still required: bind throws if the
   * layout lacks it.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView headerLivingStatusTv;

  @NonNull
  public final ConstraintLayout headerMarkRoot;

  /**
   * Typed to the GIF view class, so the layout must use that class for this id or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivGif;

  @NonNull
  public final TextView jumpActionBtn;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLiveType;

  private LiveItemMainListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull TextView headerLivingStatusTv,
      @NonNull ConstraintLayout headerMarkRoot, @NonNull GifImageView ivGif,
      @NonNull TextView jumpActionBtn, @NonNull LinearLayout llHead, @NonNull TextView source,
      @NonNull TextView teacherName, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView tvLiveType) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.headerLivingStatusTv = headerLivingStatusTv;
    this.headerMarkRoot = headerMarkRoot;
    this.ivGif = ivGif;
    this.jumpActionBtn = jumpActionBtn;
    this.llHead = llHead;
    this.source = source;
    this.teacherName = teacherName;
    this.time = time;
    this.title = title;
    this.tvLiveType = tvLiveType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attachment is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_item_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemMainListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each findChildViewById searches below the root, not the root itself; the first null result
    // breaks out of the block with id still set to that view, so every later lookup is skipped.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.headerLivingStatusTv;
      TextView headerLivingStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (headerLivingStatusTv == null) {
        break missingId;
      }

      id = R.id.headerMarkRoot;
      ConstraintLayout headerMarkRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerMarkRoot == null) {
        break missingId;
      }

      id = R.id.ivGif;
      GifImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.jumpActionBtn;
      TextView jumpActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpActionBtn == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvLiveType;
      TextView tvLiveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root cast requires a
      // ConstraintLayout.
      return new LiveItemMainListBinding((ConstraintLayout) rootView, guideline1,
          headerLivingStatusTv, headerMarkRoot, ivGif, jumpActionBtn, llHead, source, teacherName,
          time, title, tvLiveType);
    }
    // For example, if only tvLiveType is absent, the ten earlier lookups pass, id holds
    // R.id.tvLiveType, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
