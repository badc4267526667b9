/*
 * Binds the main_item_user_card_select_photo layout, a ConstraintLayout root holding one
 * ImageView, to a typed field. Both inflate overloads inflate the layout detached, attach it on
 * request, and hand the root to bind. bind finds photoIv by ID and exposes the root through
 * getRoot.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainItemUserCardSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoIv;

  private MainItemUserCardSelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemUserCardSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemUserCardSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the root, not the parent, reaches
    // bind. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_item_user_card_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemUserCardSelectPhotoBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // With a single lookup, a break can only leave id as R.id.photoIv, so that is the only ID the
    // message below can name.
    missingId: {
      id = R.id.photoIv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after photoIv is found. A root of another type
      // throws ClassCastException.
      return new MainItemUserCardSelectPhotoBinding((ConstraintLayout) rootView, photoIv);
    }
    // Reached only when photoIv is absent. getResourceName supplies the readable ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
