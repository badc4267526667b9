/*
 * Binds the bus_adapter_listening layout, a NestedScrollView root with an image, a RecyclerView
 * and an included description block. bind checks the children by id and wraps the included block
 * in its own BusTextViewDescriptionBinding. It exposes the root twice, through getRoot and as
 * rootLayout.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAdapterListeningBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final RecyclerView rvListening;

  /**
   * Held as a nested binding rather than a view, so callers reach the included block's views
   * through that binding's own fields.
   */
  @NonNull
  public final BusTextViewDescriptionBinding tvDescription;

  private BusAdapterListeningBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView pictureIv, @NonNull NestedScrollView rootLayout,
      @NonNull RecyclerView rvListening, @NonNull BusTextViewDescriptionBinding tvDescription) {
    this.rootView = rootView;
    this.pictureIv = pictureIv;
    this.rootLayout = rootLayout;
    this.rvListening = rvListening;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAdapterListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAdapterListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the NestedScrollView itself. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.bus_adapter_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterListeningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pictureIv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      // rootLayout is the root itself. It is cast rather than looked up because findChildViewById
      // skips the root.
      NestedScrollView rootLayout = (NestedScrollView) rootView;

      id = R.id.rv_listening;
      RecyclerView rvListening = ViewBindings.findChildViewById(rootView, id);
      if (rvListening == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // Looked up as a plain View because only its presence is checked here. Its inner views are
      // resolved by the nested bind below.
      View tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      // Any exception thrown while binding the included block passes out of this method as is,
      // bypassing the missing-id path below.
      BusTextViewDescriptionBinding binding_tvDescription = BusTextViewDescriptionBinding.bind(tvDescription);

      return new BusAdapterListeningBinding((NestedScrollView) rootView, pictureIv, rootLayout,
          rvListening, binding_tvDescription);
    }
    // Only the three looked-up ids can reach this point: pictureIv, rv_listening or
    // tv_description, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
