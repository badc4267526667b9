/*
 * Inflates or wraps the su_activity_pk_base_home layout, whose root is a NestedScrollView, and
 * exposes its children as typed fields. One field is a nested SuLayoutPkAvatarBinding built from
 * the child view with the avatarRoot ID. Both inflate overloads end in bind, which resolves nine
 * IDs in order and hands the avatar subtree to that nested binding's own bind. Any missing child
 * produces a NullPointerException naming its ID, so a returned instance has every field set.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityPkBaseHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is not a View but a binding object over the avatar subtree. Reach its views through its
   * own fields, and its root through getRoot.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding avatarRoot;

  @NonNull
  public final FrameLayout emendRoot;

  @NonNull
  public final TextView emendTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final RecyclerView pkTypeRv;

  @NonNull
  public final ImageView rankingIv;

  @NonNull
  public final LinearLayout rankingRoot;

  @NonNull
  public final ImageView returnIv;

  @NonNull
  public final TextView userNameTv;

  private SuActivityPkBaseHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull SuLayoutPkAvatarBinding avatarRoot, @NonNull FrameLayout emendRoot,
      @NonNull TextView emendTv, @NonNull ImageView logoIv, @NonNull RecyclerView pkTypeRv,
      @NonNull ImageView rankingIv, @NonNull LinearLayout rankingRoot, @NonNull ImageView returnIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarRoot = avatarRoot;
    this.emendRoot = emendRoot;
    this.emendTv = emendTv;
    this.logoIv = logoIv;
    this.pkTypeRv = pkTypeRv;
    this.rankingIv = rankingIv;
    this.rankingRoot = rankingRoot;
    this.returnIv = returnIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPkBaseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPkBaseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's NestedScrollView itself, which bind
    // casts; a true value would return the parent instead.
    View root = inflater.inflate(R.layout.su_activity_pk_base_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPkBaseHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatarRoot;
      // Looked up as a plain View because only the nested binding needs its concrete type; that
      // binding's bind receives this subtree as its root.
      View avatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (avatarRoot == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown inside the nested bind
      // propagates out at once, ahead of any missing-ID error for emendRoot or later views.
      SuLayoutPkAvatarBinding binding_avatarRoot = SuLayoutPkAvatarBinding.bind(avatarRoot);

      // From here the order is emendRoot, emendTv, logoIv, pkTypeRv, rankingIv, rankingRoot,
      // returnIv, userNameTv, and the first null among them is the ID reported.
      id = R.id.emendRoot;
      FrameLayout emendRoot = ViewBindings.findChildViewById(rootView, id);
      if (emendRoot == null) {
        break missingId;
      }

      id = R.id.emendTv;
      TextView emendTv = ViewBindings.findChildViewById(rootView, id);
      if (emendTv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.pkTypeRv;
      RecyclerView pkTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (pkTypeRv == null) {
        break missingId;
      }

      id = R.id.rankingIv;
      ImageView rankingIv = ViewBindings.findChildViewById(rootView, id);
      if (rankingIv == null) {
        break missingId;
      }

      id = R.id.rankingRoot;
      LinearLayout rankingRoot = ViewBindings.findChildViewById(rootView, id);
      if (rankingRoot == null) {
        break missingId;
      }

      id = R.id.returnIv;
      ImageView returnIv = ViewBindings.findChildViewById(rootView, id);
      if (returnIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // binding_avatarRoot, not the raw avatarRoot view, goes into the constructor. The root cast
      // requires a NestedScrollView.
      return new SuActivityPkBaseHomeBinding((NestedScrollView) rootView, binding_avatarRoot,
          emendRoot, emendTv, logoIv, pkTypeRv, rankingIv, rankingRoot, returnIv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
