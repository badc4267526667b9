/*
 * Gives typed access to the single image view of the result picture layout. Both inflate methods
 * inflate the layout and pass the root to bind. bind finds pictureIv below a ConstraintLayout root
 * and returns the binding, or throws a NullPointerException naming pictureIv if it is absent.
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

public final class BusItemCommonResultPictureBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pictureIv;

  private BusItemCommonResultPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pictureIv) {
    this.rootView = rootView;
    this.pictureIv = pictureIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; parent, when given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.bus_item_common_result_picture, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultPictureBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labelled block can name it when the
    // lookup fails.
    int id;
    missingId: {
      id = R.id.pictureIv;
      // Searches only below the root, so pictureIv must not be the root's own id.
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      return new BusItemCommonResultPictureBinding((ConstraintLayout) rootView, pictureIv);
    }
    // Reached only when pictureIv is missing; the full package:id/name resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
