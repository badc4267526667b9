/*
 * Binds the su_activity_pkwrite_matching layout, whose FrameLayout root holds two sides, user and
 * rival. Each side has a name text, a status background image and an avatar sub-layout, and shared
 * views sit between them. bind looks up each id in a fixed order; for the two avatar roots it
 * wraps the found view in a nested SuLayoutPkAvatarBinding before continuing. Any absent id ends
 * the lookups and raises an exception naming it. Otherwise the private constructor stores the
 * views in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityPkwriteMatchingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView lightningIv;

  @NonNull
  public final ImageView rivalAvatarDefaultIv;

  /**
   * Nested binding for the rival's avatar sub-layout. It and userAvatarRoot are separate instances
   * of the same binding type, built from two different views.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding rivalAvatarRoot;

  @NonNull
  public final TextView rivalNameText;

  @NonNull
  public final ImageView rivalStatusBg;

  @NonNull
  public final SuLayoutPkAvatarBinding userAvatarRoot;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView userStatusBg;

  /**
   * Only bind calls this, after every lookup and both nested binds have succeeded.
   */
  private SuActivityPkwriteMatchingBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView lightningIv, @NonNull ImageView rivalAvatarDefaultIv,
      @NonNull SuLayoutPkAvatarBinding rivalAvatarRoot, @NonNull TextView rivalNameText,
      @NonNull ImageView rivalStatusBg, @NonNull SuLayoutPkAvatarBinding userAvatarRoot,
      @NonNull TextView userNameText, @NonNull ImageView userStatusBg) {
    this.rootView = rootView;
    this.divider = divider;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPkwriteMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPkwriteMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout's FrameLayout root. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.su_activity_pkwrite_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPkwriteMatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so any view class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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
      // Looked up as a plain View because only its presence is checked here; typing its contents
      // is left to the nested binding.
      View rivalAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rivalAvatarRoot == null) {
        break missingId;
      }
      // The nested layout is bound right after its root is found, before the remaining ids are
      // tried. Anything SuLayoutPkAvatarBinding.bind throws leaves this method directly, without
      // the missing-id message built below.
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

      // The cast requires the layout root to be a FrameLayout.
      return new SuActivityPkwriteMatchingBinding((FrameLayout) rootView, divider, lightningIv,
          rivalAvatarDefaultIv, binding_rivalAvatarRoot, rivalNameText, rivalStatusBg,
          binding_userAvatarRoot, userNameText, userStatusBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
