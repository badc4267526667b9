/*
 * Gives typed access to the avatar, name, content and GIF views of the
 * bus_item_dialog_challenge_left layout, plus an inner LinearLayout. The avatar is a
 * CircleImageView and the animation view a GifImageView, both from third-party view libraries.
 * inflate builds the tree and passes it to bind. bind looks up each view by id in order and
 * creates the binding only if all five exist.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public final class BusItemDialogChallengeLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView leftAvatarCiv;

  @NonNull
  public final TextView leftCharacterNameTv;

  @NonNull
  public final TextView leftContentTv;

  @NonNull
  public final GifImageView leftGifGiv;

  /**
   * A LinearLayout found by id under the root, held separately from rootView, which is the
   * layout's top LinearLayout.
   */
  @NonNull
  public final LinearLayout leftRootLl;

  private BusItemDialogChallengeLeftBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView leftAvatarCiv, @NonNull TextView leftCharacterNameTv,
      @NonNull TextView leftContentTv, @NonNull GifImageView leftGifGiv,
      @NonNull LinearLayout leftRootLl) {
    this.rootView = rootView;
    this.leftAvatarCiv = leftAvatarCiv;
    this.leftCharacterNameTv = leftCharacterNameTv;
    this.leftContentTv = leftContentTv;
    this.leftGifGiv = leftGifGiv;
    this.leftRootLl = leftRootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemDialogChallengeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemDialogChallengeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false so that bind sees the layout root; attaching,
    // if asked for, is done by addView below on a parent that must be non-null.
    View root = inflater.inflate(R.layout.bus_item_dialog_challenge_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemDialogChallengeLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go avatar, name, content, GIF, inner layout; this order decides which id is
      // reported when several are missing.
      id = R.id.left_avatar_civ;
      CircleImageView leftAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarCiv == null) {
        break missingId;
      }

      id = R.id.left_character_name_tv;
      TextView leftCharacterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftCharacterNameTv == null) {
        break missingId;
      }

      id = R.id.left_content_tv;
      TextView leftContentTv = ViewBindings.findChildViewById(rootView, id);
      if (leftContentTv == null) {
        break missingId;
      }

      id = R.id.left_gif_giv;
      // The result is cast to GifImageView on assignment, so a view of another class under this id
      // throws ClassCastException.
      GifImageView leftGifGiv = ViewBindings.findChildViewById(rootView, id);
      if (leftGifGiv == null) {
        break missingId;
      }

      id = R.id.left_root_ll;
      LinearLayout leftRootLl = ViewBindings.findChildViewById(rootView, id);
      if (leftRootLl == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails if bind is given a view of another type.
      return new BusItemDialogChallengeLeftBinding((LinearLayout) rootView, leftAvatarCiv,
          leftCharacterNameTv, leftContentTv, leftGifGiv, leftRootLl);
    }
    // Reached only after a break, with id naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
