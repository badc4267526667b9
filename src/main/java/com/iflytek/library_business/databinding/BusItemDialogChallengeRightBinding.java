/*
 * Gives typed access to the views of the bus_item_dialog_challenge_right layout: a CircleImageView
 * avatar, name and content text views, a GifImageView, and an inner LinearLayout. Its shape
 * matches the left-side binding, with right_ ids in place of left_ ones. Both inflate overloads
 * funnel into bind, which resolves each id under the root and builds the binding only when none is
 * absent.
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

public final class BusItemDialogChallengeRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so bind casts the found view to it and throws ClassCastException on
   * a different class.
   */
  @NonNull
  public final CircleImageView rightAvatarCiv;

  @NonNull
  public final TextView rightCharacterNameTv;

  @NonNull
  public final TextView rightContentTv;

  @NonNull
  public final GifImageView rightGifGiv;

  /**
   * Distinct from rootView; it is found by id among the root's children, not returned by getRoot.
   */
  @NonNull
  public final LinearLayout rightRootLl;

  private BusItemDialogChallengeRightBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView rightAvatarCiv, @NonNull TextView rightCharacterNameTv,
      @NonNull TextView rightContentTv, @NonNull GifImageView rightGifGiv,
      @NonNull LinearLayout rightRootLl) {
    this.rootView = rootView;
    this.rightAvatarCiv = rightAvatarCiv;
    this.rightCharacterNameTv = rightCharacterNameTv;
    this.rightContentTv = rightContentTv;
    this.rightGifGiv = rightGifGiv;
    this.rightRootLl = rightRootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemDialogChallengeRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so placing the returned root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemDialogChallengeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the LinearLayout root; a supplied parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.bus_item_dialog_challenge_right, parent, false);
    // On this branch parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemDialogChallengeRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The five lookups run in field order, and the first failure stops the rest from running.
      id = R.id.right_avatar_civ;
      CircleImageView rightAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarCiv == null) {
        break missingId;
      }

      id = R.id.right_character_name_tv;
      TextView rightCharacterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightCharacterNameTv == null) {
        break missingId;
      }

      id = R.id.right_content_tv;
      TextView rightContentTv = ViewBindings.findChildViewById(rootView, id);
      if (rightContentTv == null) {
        break missingId;
      }

      id = R.id.right_gif_giv;
      GifImageView rightGifGiv = ViewBindings.findChildViewById(rootView, id);
      if (rightGifGiv == null) {
        break missingId;
      }

      id = R.id.right_root_ll;
      LinearLayout rightRootLl = ViewBindings.findChildViewById(rootView, id);
      if (rightRootLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BusItemDialogChallengeRightBinding((LinearLayout) rootView, rightAvatarCiv,
          rightCharacterNameTv, rightContentTv, rightGifGiv, rightRootLl);
    }
    // id holds the id whose lookup returned null, and its resource name makes the exception
    // message identify that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
