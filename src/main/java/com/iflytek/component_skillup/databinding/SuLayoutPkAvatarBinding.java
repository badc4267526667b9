/*
 * Binds an avatar layout to final fields: a cover image, a level text view and a stroke view. The
 * inflate overloads load the layout and delegate to bind. bind searches for avatarCoverIv, levelTv
 * and strokeView in that order and constructs the binding only when all three are present.
 * Otherwise it throws with the first missing id.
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

public final class SuLayoutPkAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarCoverIv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final View strokeView;

  private SuLayoutPkAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarCoverIv, @NonNull TextView levelTv, @NonNull View strokeView) {
    this.rootView = rootView;
    this.avatarCoverIv = avatarCoverIv;
    this.levelTv = levelTv;
    this.strokeView = strokeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutPkAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutPkAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the root is returned detached even though parent was used for
    // its layout params.
    View root = inflater.inflate(R.layout.su_layout_pk_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutPkAvatarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.avatarCoverIv;
      ImageView avatarCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCoverIv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.strokeView;
      // strokeView is typed as plain View, so any view carrying this id satisfies the lookup.
      View strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the three children were all found, so none is null.
      return new SuLayoutPkAvatarBinding((ConstraintLayout) rootView, avatarCoverIv, levelTv,
          strokeView);
    }
    // For example, a layout without levelTv stops here with id set to R.id.levelTv, and strokeView
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
