/*
 * Binds the picture item layout, exposing its image, description text and a nested score binding.
 * inflate creates the layout and passes its root to bind, which looks up the score view first,
 * wraps it with BusLayoutCardScoreBinding.bind, then finds the image and the description. The
 * first child not found stops bind with a NullPointerException carrying its resource name.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusItemPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the busScoreView child rather than the view itself.
   */
  @NonNull
  public final BusLayoutCardScoreBinding busScoreView;

  @NonNull
  public final ImageView itemPicture;

  @NonNull
  public final TextView tvDescription;

  private BusItemPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusLayoutCardScoreBinding busScoreView, @NonNull ImageView itemPicture,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.busScoreView = busScoreView;
    this.itemPicture = itemPicture;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the card's root, not the parent; attachToParent true then
    // adds it, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.bus_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemPictureBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.busScoreView;
      View busScoreView = ViewBindings.findChildViewById(rootView, id);
      if (busScoreView == null) {
        break missingId;
      }
      BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

      id = R.id.itemPicture;
      ImageView itemPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemPicture == null) {
        break missingId;
      }

      // Same tvDescription id as the passage card; if only this child is absent, the score binding
      // built above is discarded when the exception is thrown.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new BusItemPictureBinding((ConstraintLayout) rootView, binding_busScoreView,
          itemPicture, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
