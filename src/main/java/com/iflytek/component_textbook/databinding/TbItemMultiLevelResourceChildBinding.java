/*
 * Holds typed references to the five child views of the tb_item_multi_level_resource_child layout,
 * whose root is a LinearLayout. inflate inflates the layout, optionally adds it to a parent, and
 * then passes the root to bind. bind looks up each child in a fixed order and constructs the
 * binding only when all five are present. A missing child ends the lookups and is reported as a
 * NullPointerException naming its resource id, so a caller never receives a binding with a null
 * field.
 */
package com.iflytek.component_textbook.databinding;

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

import com.iflytek.component_textbook.R;

public final class TbItemMultiLevelResourceChildBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the layout root to that class; exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so the view with this id must be an ImageView or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView completedLabelIv;

  @NonNull
  public final TextView completedRateTv;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * Private, so the only instances come from bind after all five lookups have returned non-null
   * views.
   */
  private TbItemMultiLevelResourceChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView completedLabelIv,
      @NonNull TextView completedRateTv, @NonNull ImageView itemCoverIv,
      @NonNull TextView itemNameTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.completedLabelIv = completedLabelIv;
    this.completedRateTv = completedRateTv;
    this.itemCoverIv = itemCoverIv;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemMultiLevelResourceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemMultiLevelResourceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root for bind,
    // while a non-null parent still gives the root its LayoutParams.
    View root = inflater.inflate(R.layout.tb_item_multi_level_resource_child, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemMultiLevelResourceChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so when both bgView and itemNameTv are missing the message
      // names bgView.
      id = R.id.bgView;
      // findChildViewById searches the descendants of rootView; a view with this id that is not an
      // ImageView throws ClassCastException here instead of taking the missing-view path.
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.completedLabelIv;
      ImageView completedLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (completedLabelIv == null) {
        break missingId;
      }

      id = R.id.completedRateTv;
      TextView completedRateTv = ViewBindings.findChildViewById(rootView, id);
      if (completedRateTv == null) {
        break missingId;
      }

      id = R.id.itemCoverIv;
      ImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // Runs only after all five views were found; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new TbItemMultiLevelResourceChildBinding((LinearLayout) rootView, bgView,
          completedLabelIv, completedRateTv, itemCoverIv, itemNameTv);
    }
    // Builds the message from the full package:id/entry resource name of the id that failed, such
    // as one ending in :id/completedRateTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
