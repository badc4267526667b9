/*
 * Binds the hw_item_preview_detail layout, a MaterialCardView holding text views for actions,
 * book, category, unit and homework name, an ImageView category mark and an EndLabelTextView. bind
 * looks up six children by id, reuses the root as itemRoot, then looks up unitNameTv; any missing
 * child aborts with its resource name. getRoot and itemRoot return the same card object. Fields
 * are final and set only in the private constructor.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_homework.R;
import com.iflytek.component_homework.normal.widget.EndLabelTextView;

public final class HwItemPreviewDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView actionTv2;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final ImageView categoryMark;

  @NonNull
  public final TextView categoryNameTv;

  @NonNull
  public final EndLabelTextView hwHomeworkNameTv;

  /**
   * Same object as rootView; bind assigns it from the root instead of from a lookup.
   */
  @NonNull
  public final MaterialCardView itemRoot;

  @NonNull
  public final TextView unitNameTv;

  private HwItemPreviewDetailBinding(@NonNull MaterialCardView rootView, @NonNull TextView actionTv,
      @NonNull TextView actionTv2, @NonNull TextView bookNameTv, @NonNull ImageView categoryMark,
      @NonNull TextView categoryNameTv, @NonNull EndLabelTextView hwHomeworkNameTv,
      @NonNull MaterialCardView itemRoot, @NonNull TextView unitNameTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.actionTv2 = actionTv2;
    this.bookNameTv = bookNameTv;
    this.categoryMark = categoryMark;
    this.categoryNameTv = categoryNameTv;
    this.hwHomeworkNameTv = hwHomeworkNameTv;
    this.itemRoot = itemRoot;
    this.unitNameTv = unitNameTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the card itself; attaching, when requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.hw_item_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemPreviewDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view not found.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent the exception reports the first
      // of actionTv, actionTv2, bookNameTv, categoryMark, categoryNameTv, hwHomeworkNameTv,
      // unitNameTv.
      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.actionTv2;
      TextView actionTv2 = ViewBindings.findChildViewById(rootView, id);
      if (actionTv2 == null) {
        break missingId;
      }

      id = R.id.bookNameTv;
      TextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.categoryMark;
      ImageView categoryMark = ViewBindings.findChildViewById(rootView, id);
      if (categoryMark == null) {
        break missingId;
      }

      id = R.id.categoryNameTv;
      TextView categoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTv == null) {
        break missingId;
      }

      id = R.id.hwHomeworkNameTv;
      EndLabelTextView hwHomeworkNameTv = ViewBindings.findChildViewById(rootView, id);
      if (hwHomeworkNameTv == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if the passed view is not a
      // MaterialCardView, and it runs before unitNameTv is checked.
      MaterialCardView itemRoot = (MaterialCardView) rootView;

      id = R.id.unitNameTv;
      TextView unitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unitNameTv == null) {
        break missingId;
      }

      return new HwItemPreviewDetailBinding((MaterialCardView) rootView, actionTv, actionTv2,
          bookNameTv, categoryMark, categoryNameTv, hwHomeworkNameTv, itemRoot, unitNameTv);
    }
    // Reached only through break, with id still holding the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
