/*
 * Binds the main_item_user_card_collection_photo layout to typed fields: a ConstraintLayout root
 * containing photoIv, a second ImageView named photoMaskView, and a name label. Both inflate
 * overloads inflate the layout detached and delegate to bind. bind finds the three children by ID
 * in order and names the first one missing. Unlike several sibling bindings, the root has no
 * public field of its own and is reached only through getRoot.
 */
package com.iflytek.component_main.databinding;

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

import com.iflytek.component_main.R;

public final class MainItemUserCardCollectionPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final ImageView photoMaskView;

  @NonNull
  public final TextView photoNameTv;

  private MainItemUserCardCollectionPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoIv, @NonNull ImageView photoMaskView,
      @NonNull TextView photoNameTv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.photoMaskView = photoMaskView;
    this.photoNameTv = photoNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemUserCardCollectionPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemUserCardCollectionPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind to cast. The view is added to
    // the parent only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_user_card_collection_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemUserCardCollectionPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break carries the missing ID out of the block. For
    // example, if photoIv exists but photoMaskView does not, the exception names photoMaskView and
    // photoNameTv is never searched.
    missingId: {
      id = R.id.photoIv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.photoMaskView;
      ImageView photoMaskView = ViewBindings.findChildViewById(rootView, id);
      if (photoMaskView == null) {
        break missingId;
      }

      id = R.id.photoNameTv;
      TextView photoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (photoNameTv == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view
      // exception.
      return new MainItemUserCardCollectionPhotoBinding((ConstraintLayout) rootView, photoIv,
          photoMaskView, photoNameTv);
    }
    // Reached only through a break. The ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
