/*
 * Binds the bus_item_reading_card layout, giving direct access to its two text views. inflate
 * creates the tree. bind looks up busPFUContentTv and then tv_description, and builds the object
 * only if both exist. Otherwise it throws with the missing ID's resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemReadingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busPFUContentTv;

  /**
   * Mapped to the view with ID tv_description.
   */
  @NonNull
  public final TextView tvDescription;

  private BusItemReadingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busPFUContentTv, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.busPFUContentTv = busPFUContentTv;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemReadingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemReadingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_reading_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemReadingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.busPFUContentTv;
      TextView busPFUContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busPFUContentTv == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast throws ClassCastException for any other root
      // type.
      return new BusItemReadingCardBinding((ConstraintLayout) rootView, busPFUContentTv,
          tvDescription);
    }
    // Reached only through a break, when id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
