/*
 * Binds a picture-crop layout whose root is a LinearLayout to seven typed children: a
 * CropImageView from the camera toolbox cropper package, a TextView and five ImageViews. The
 * inflate overloads inflate the layout, optionally add it to a parent, then delegate to bind. bind
 * resolves the children in a fixed order and stops at the first missing one with a
 * NullPointerException naming its resource. So a returned binding holds all seven views, fixed for
 * its lifetime.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.cameratoolbox.cropper.CropImageView;
import com.iflytek.library_business.R;

public final class BusFragmentPictureCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cropCloseIv;

  /**
   * Declared as CropImageView rather than a plain view type. If the layout puts a different view
   * type under the id cropImageView, the assignment from the generic lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView cropRotateIv;

  @NonNull
  public final TextView cropTipsTv;

  @NonNull
  public final ImageView croppedImageIv;

  @NonNull
  public final ImageView pictureCropIv;

  @NonNull
  public final ImageView uploadingIv;

  /**
   * Private, so the only way to get a binding is through bind, which has already rejected null
   * children.
   */
  private BusFragmentPictureCropBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cropCloseIv, @NonNull CropImageView cropImageView,
      @NonNull ImageView cropRotateIv, @NonNull TextView cropTipsTv,
      @NonNull ImageView croppedImageIv, @NonNull ImageView pictureCropIv,
      @NonNull ImageView uploadingIv) {
    this.rootView = rootView;
    this.cropCloseIv = cropCloseIv;
    this.cropImageView = cropImageView;
    this.cropRotateIv = cropRotateIv;
    this.cropTipsTv = cropTipsTv;
    this.croppedImageIv = croppedImageIv;
    this.pictureCropIv = pictureCropIv;
    this.uploadingIv = uploadingIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentPictureCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentPictureCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The manual addView below runs only when
    // attachToParent is true and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.bus_fragment_picture_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentPictureCropBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order. If cropCloseIv and cropTipsTv were both absent, only
      // cropCloseIv would be reported, because the first break skips the rest.
      id = R.id.cropCloseIv;
      ImageView cropCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (cropCloseIv == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropRotateIv;
      ImageView cropRotateIv = ViewBindings.findChildViewById(rootView, id);
      if (cropRotateIv == null) {
        break missingId;
      }

      id = R.id.cropTipsTv;
      TextView cropTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cropTipsTv == null) {
        break missingId;
      }

      id = R.id.croppedImageIv;
      ImageView croppedImageIv = ViewBindings.findChildViewById(rootView, id);
      if (croppedImageIv == null) {
        break missingId;
      }

      id = R.id.pictureCropIv;
      ImageView pictureCropIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureCropIv == null) {
        break missingId;
      }

      id = R.id.uploadingIv;
      ImageView uploadingIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadingIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root given to bind is a LinearLayout.
      return new BusFragmentPictureCropBinding((LinearLayout) rootView, cropCloseIv, cropImageView,
          cropRotateIv, cropTipsTv, croppedImageIv, pictureCropIv, uploadingIv);
    }
    // getResourceName turns the integer id held at the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
