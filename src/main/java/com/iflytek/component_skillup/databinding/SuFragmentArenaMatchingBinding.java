/*
 * Gives typed access to the views of the su_fragment_arena_matching layout: a ConstraintLayout
 * root with four ImageViews, two TextViews and two sub-layouts, each wrapped in a
 * SuLayoutPkAvatarBinding. bind walks the ids in field order. For each sub-layout it finds the
 * container view by id and hands it to SuLayoutPkAvatarBinding.bind, so the nested bindings are
 * made while the outer one is still being built. Any absent id stops binding with a
 * NullPointerException naming it.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;

/**
 * @desc : 匹配对手页面
 */
public final class SuFragmentArenaMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lightningIv;

  @NonNull
  public final ImageView rivalAvatarDefaultIv;

  /**
   * Holds a nested binding rather than a View, built from the view found by R.id.rivalAvatarRoot.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding rivalAvatarRoot;

  @NonNull
  public final TextView rivalNameText;

  @NonNull
  public final ImageView rivalStatusBg;

  /**
   * Same binding type as rivalAvatarRoot; the two are told apart only by the ids they were found
   * under.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding userAvatarRoot;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView userStatusBg;

  /**
   * Private; bind is the only caller, and it passes the nested bindings, not the raw container
   * views.
   */
  private SuFragmentArenaMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lightningIv, @NonNull ImageView rivalAvatarDefaultIv,
      @NonNull SuLayoutPkAvatarBinding rivalAvatarRoot, @NonNull TextView rivalNameText,
      @NonNull ImageView rivalStatusBg, @NonNull SuLayoutPkAvatarBinding userAvatarRoot,
      @NonNull TextView userNameText, @NonNull ImageView userStatusBg) {
    this.rootView = rootView;
    this.lightningIv = lightningIv;
    this.rivalAvatarDefaultIv = rivalAvatarDefaultIv;
    this.rivalAvatarRoot = rivalAvatarRoot;
    this.rivalNameText = rivalNameText;
    this.rivalStatusBg = rivalStatusBg;
    this.userAvatarRoot = userAvatarRoot;
    this.userNameText = userNameText;
    this.userStatusBg = userStatusBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentArenaMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and does no attaching; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentArenaMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind needs;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.su_fragment_arena_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentArenaMatchingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Search order is lightningIv, rivalAvatarDefaultIv, rivalAvatarRoot, rivalNameText,
    // rivalStatusBg, userAvatarRoot, userNameText, userStatusBg. id is set before each search, so
    // a break reports the first missing one; if only userNameText is missing, both avatar bindings
    // have already been built and are dropped.
    missingId: {
      id = R.id.lightningIv;
      ImageView lightningIv = ViewBindings.findChildViewById(rootView, id);
      if (lightningIv == null) {
        break missingId;
      }

      id = R.id.rivalAvatarDefaultIv;
      ImageView rivalAvatarDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (rivalAvatarDefaultIv == null) {
        break missingId;
      }

      id = R.id.rivalAvatarRoot;
      View rivalAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rivalAvatarRoot == null) {
        break missingId;
      }
      // Runs before the later lookups; anything it throws passes straight out of this bind and
      // skips the missing-id message below.
      SuLayoutPkAvatarBinding binding_rivalAvatarRoot = SuLayoutPkAvatarBinding.bind(rivalAvatarRoot);

      id = R.id.rivalNameText;
      TextView rivalNameText = ViewBindings.findChildViewById(rootView, id);
      if (rivalNameText == null) {
        break missingId;
      }

      id = R.id.rivalStatusBg;
      ImageView rivalStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (rivalStatusBg == null) {
        break missingId;
      }

      id = R.id.userAvatarRoot;
      View userAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRoot == null) {
        break missingId;
      }
      // Same step for the user side, with its container also searched from the outer root.
      SuLayoutPkAvatarBinding binding_userAvatarRoot = SuLayoutPkAvatarBinding.bind(userAvatarRoot);

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userStatusBg;
      ImageView userStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (userStatusBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new SuFragmentArenaMatchingBinding((ConstraintLayout) rootView, lightningIv,
          rivalAvatarDefaultIv, binding_rivalAvatarRoot, rivalNameText, rivalStatusBg,
          binding_userAvatarRoot, userNameText, userStatusBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
