/*
 * Binds the picture-gallery item layout, a ConstraintLayout root with one image view. inflate
 * creates the layout and hands the root to bind, which finds the image by id and builds the
 * binding, or throws a NullPointerException naming that id if it is missing.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemPicGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemPicGalleryIv;

  private BusItemPicGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemPicGalleryIv) {
    this.rootView = rootView;
    this.itemPicGalleryIv = itemPicGalleryIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemPicGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemPicGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root reaches bind; when attachToParent is true it is
    // added afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.bus_item_pic_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemPicGalleryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.itemPicGalleryIv;
      ImageView itemPicGalleryIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPicGalleryIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new BusItemPicGalleryBinding((ConstraintLayout) rootView, itemPicGalleryIv);
    }
    // Reached only through the break above, so id is always the image view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
