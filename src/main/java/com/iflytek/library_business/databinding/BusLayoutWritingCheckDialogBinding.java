/*
 * Binds the writing-check dialog layout, which has a close image, a RecyclerView for detail items,
 * a detail text and an empty-tip text under a ConstraintLayout root. `inflate` builds the tree and
 * passes it to `bind`. `bind` looks up all four children and throws NullPointerException naming
 * the first one that is absent. Nothing here sets content, listeners, an adapter or a layout
 * manager; callers configure the returned views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutWritingCheckDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * This is only a reference; the RecyclerView is not configured here, so the caller must attach
   * an adapter and layout manager before any rows appear.
   */
  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final TextView emptyTipTv;

  private BusLayoutWritingCheckDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView detailRv, @NonNull TextView detailTv,
      @NonNull TextView emptyTipTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.detailRv = detailRv;
    this.detailTv = detailTv;
    this.emptyTipTv = emptyTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutWritingCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutWritingCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while the inflater is kept from attaching. The root is
    // added afterwards only if requested, which needs a non-null `parent`.
    View root = inflater.inflate(R.layout.bus_layout_writing_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutWritingCheckDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // Lookups run in the order `closeIv`, `detailRv`, `detailTv`, `emptyTipTv`, and the first null
    // breaks out with `id` left on that view's ID for the error below.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.detailRv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.detailTv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.emptyTipTv;
      TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipTv == null) {
        break missingId;
      }

      // If the layout's root were not a ConstraintLayout, this cast would fail with
      // ClassCastException even though every child was found.
      return new BusLayoutWritingCheckDialogBinding((ConstraintLayout) rootView, closeIv, detailRv,
          detailTv, emptyTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
