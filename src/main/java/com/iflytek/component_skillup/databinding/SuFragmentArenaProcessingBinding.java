/*
 * Binds the su_fragment_arena_processing layout, whose root is a ConstraintLayout, to fifteen
 * typed child references. These include a custom ArenaProgressBar, a Material
 * CircularProgressIndicator, a FrameLayout container and two avatar sub-layouts wrapped as
 * SuLayoutPkAvatarBinding. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves each child id in turn, throws on the first one missing, and otherwise passes everything
 * to the private constructor. The resulting object only holds final view references.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.ArenaProgressBar;

public final class SuFragmentArenaProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArenaProgressBar answerStatusPb;

  @NonNull
  public final ImageView contentMask;

  /**
   * A second ConstraintLayout nested inside the root, found by id like any other child.
   */
  @NonNull
  public final ConstraintLayout infoRoot;

  /**
   * Found under R.id.pk_content_container, the only id in this layout not spelled the same as its
   * field.
   */
  @NonNull
  public final FrameLayout pkContentContainer;

  @NonNull
  public final ImageView progressHeadIv;

  /**
   * Wraps the view under R.id.rivalAvatarRoot in its own binding, so its inner views are reached
   * through that object.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding rivalAvatarRoot;

  @NonNull
  public final TextView rivalCountTv;

  @NonNull
  public final TextView rivalNameText;

  @NonNull
  public final TextView scoreLabelTv;

  @NonNull
  public final ImageView timeCountBg;

  /**
   * A Material CircularProgressIndicator, looked up and typed like any other child.
   */
  @NonNull
  public final CircularProgressIndicator timeCountPb;

  @NonNull
  public final TextView timeCountTv;

  /**
   * Wraps the view under R.id.userAvatarRoot, built the same way as rivalAvatarRoot.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding userAvatarRoot;

  @NonNull
  public final TextView userCountTv;

  @NonNull
  public final TextView userNameText;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private SuFragmentArenaProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArenaProgressBar answerStatusPb, @NonNull ImageView contentMask,
      @NonNull ConstraintLayout infoRoot, @NonNull FrameLayout pkContentContainer,
      @NonNull ImageView progressHeadIv, @NonNull SuLayoutPkAvatarBinding rivalAvatarRoot,
      @NonNull TextView rivalCountTv, @NonNull TextView rivalNameText,
      @NonNull TextView scoreLabelTv, @NonNull ImageView timeCountBg,
      @NonNull CircularProgressIndicator timeCountPb, @NonNull TextView timeCountTv,
      @NonNull SuLayoutPkAvatarBinding userAvatarRoot, @NonNull TextView userCountTv,
      @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.answerStatusPb = answerStatusPb;
    this.contentMask = contentMask;
    this.infoRoot = infoRoot;
    this.pkContentContainer = pkContentContainer;
    this.progressHeadIv = progressHeadIv;
    this.rivalAvatarRoot = rivalAvatarRoot;
    this.rivalCountTv = rivalCountTv;
    this.rivalNameText = rivalNameText;
    this.scoreLabelTv = scoreLabelTv;
    this.timeCountBg = timeCountBg;
    this.timeCountPb = timeCountPb;
    this.timeCountTv = timeCountTv;
    this.userAvatarRoot = userAvatarRoot;
    this.userCountTv = userCountTv;
    this.userNameText = userNameText;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the inflated hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static SuFragmentArenaProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and the root is added to it only when
   * attachToParent is true. That case requires a non-null parent, and bind is applied to the root
   * either way.
   */
  @NonNull
  public static SuFragmentArenaProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_arena_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in alphabetical field order and stops at the first miss. For example, if
   * timeCountPb and userNameText are both absent, the exception names timeCountPb. rootView must
   * itself be a ConstraintLayout for construction to succeed.
   */
  @NonNull
  public static SuFragmentArenaProcessingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.answerStatusPb;
      ArenaProgressBar answerStatusPb = ViewBindings.findChildViewById(rootView, id);
      if (answerStatusPb == null) {
        break missingId;
      }

      id = R.id.contentMask;
      ImageView contentMask = ViewBindings.findChildViewById(rootView, id);
      if (contentMask == null) {
        break missingId;
      }

      id = R.id.infoRoot;
      ConstraintLayout infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      // The id constant is R.id.pk_content_container, although the field is pkContentContainer, so
      // a rename must change both spellings.
      id = R.id.pk_content_container;
      FrameLayout pkContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContentContainer == null) {
        break missingId;
      }

      id = R.id.progressHeadIv;
      ImageView progressHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (progressHeadIv == null) {
        break missingId;
      }

      id = R.id.rivalAvatarRoot;
      View rivalAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rivalAvatarRoot == null) {
        break missingId;
      }
      // Wrapping happens straight after the lookup, so any exception from
      // SuLayoutPkAvatarBinding.bind ends this method before the remaining ids are checked.
      SuLayoutPkAvatarBinding binding_rivalAvatarRoot = SuLayoutPkAvatarBinding.bind(rivalAvatarRoot);

      id = R.id.rivalCountTv;
      TextView rivalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rivalCountTv == null) {
        break missingId;
      }

      id = R.id.rivalNameText;
      TextView rivalNameText = ViewBindings.findChildViewById(rootView, id);
      if (rivalNameText == null) {
        break missingId;
      }

      id = R.id.scoreLabelTv;
      TextView scoreLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabelTv == null) {
        break missingId;
      }

      id = R.id.timeCountBg;
      ImageView timeCountBg = ViewBindings.findChildViewById(rootView, id);
      if (timeCountBg == null) {
        break missingId;
      }

      id = R.id.timeCountPb;
      CircularProgressIndicator timeCountPb = ViewBindings.findChildViewById(rootView, id);
      if (timeCountPb == null) {
        break missingId;
      }

      id = R.id.timeCountTv;
      TextView timeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (timeCountTv == null) {
        break missingId;
      }

      id = R.id.userAvatarRoot;
      View userAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRoot == null) {
        break missingId;
      }
      SuLayoutPkAvatarBinding binding_userAvatarRoot = SuLayoutPkAvatarBinding.bind(userAvatarRoot);

      id = R.id.userCountTv;
      TextView userCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTv == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SuFragmentArenaProcessingBinding((ConstraintLayout) rootView, answerStatusPb,
          contentMask, infoRoot, pkContentContainer, progressHeadIv, binding_rivalAvatarRoot,
          rivalCountTv, rivalNameText, scoreLabelTv, timeCountBg, timeCountPb, timeCountTv,
          binding_userAvatarRoot, userCountTv, userNameText);
    }
    // Maps the failing id back to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
