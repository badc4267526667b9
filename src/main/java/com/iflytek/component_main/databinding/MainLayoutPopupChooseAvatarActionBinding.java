/*
 * Binds the avatar action popup layout, which offers three text options: take photo, pick album
 * and cancel. inflate creates the tree from the layout resource and can attach it to a parent.
 * bind then finds the three views by id under a ConstraintLayout root and keeps them in final
 * public fields. A tree missing any of the three ids is rejected with an exception naming that id,
 * so the holder never has null fields.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainLayoutPopupChooseAvatarActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView pickAlbumTv;

  @NonNull
  public final TextView takePhotoTv;

  private MainLayoutPopupChooseAvatarActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView pickAlbumTv, @NonNull TextView takePhotoTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.pickAlbumTv = pickAlbumTv;
    this.takePhotoTv = takePhotoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutPopupChooseAvatarActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutPopupChooseAvatarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by the inflater, so bind always
    // receives the inflated layout root, never the parent. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.main_layout_popup_choose_avatar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutPopupChooseAvatarActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order is cancel_tv, pick_album_tv, take_photo_tv. For example, a tree with only
    // take_photo_tv reports cancel_tv, the first id to fail.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.pick_album_tv;
      TextView pickAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (pickAlbumTv == null) {
        break missingId;
      }

      id = R.id.take_photo_tv;
      TextView takePhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and only this cast checks that, after all three views
      // are found.
      return new MainLayoutPopupChooseAvatarActionBinding((ConstraintLayout) rootView, cancelTv,
          pickAlbumTv, takePhotoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
