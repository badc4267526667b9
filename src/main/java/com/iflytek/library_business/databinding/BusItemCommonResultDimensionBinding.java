/*
 * Gives typed access to the seven views of the bus_item_common_result_dimension layout. inflate
 * builds the tree and passes it to bind. bind finds each child by id in field order, from
 * accuracyText to titleTv, and only then calls the private constructor. An instance therefore has
 * every field set; a missing child ends bind with NullPointerException naming the first absent id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultDimensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView completionText;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout dimensionScoreColorRoot;

  @NonNull
  public final LinearLayout dimensionScoreRoot;

  /**
   * Typed as plain View, so any kind of view under this id passes; bind checks only that it
   * exists.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView fluencyText;

  @NonNull
  public final TextView titleTv;

  private BusItemCommonResultDimensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accuracyText, @NonNull TextView completionText,
      @NonNull LinearLayout dimensionScoreColorRoot, @NonNull LinearLayout dimensionScoreRoot,
      @NonNull View dividerLine, @NonNull TextView fluencyText, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.accuracyText = accuracyText;
    this.completionText = completionText;
    this.dimensionScoreColorRoot = dimensionScoreColorRoot;
    this.dimensionScoreRoot = dimensionScoreRoot;
    this.dividerLine = dividerLine;
    this.fluencyText = fluencyText;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout parameters without attaching; addView runs afterwards only
   * for attachToParent, and parent must then be non-null.
   */
  @NonNull
  public static BusItemCommonResultDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_common_result_dimension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any attach, so when it throws, root may already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing all seven ids.
   */
  @NonNull
  public static BusItemCommonResultDimensionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.accuracyText;
      TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
      if (accuracyText == null) {
        break missingId;
      }

      id = R.id.completionText;
      TextView completionText = ViewBindings.findChildViewById(rootView, id);
      if (completionText == null) {
        break missingId;
      }

      id = R.id.dimensionScoreColorRoot;
      LinearLayout dimensionScoreColorRoot = ViewBindings.findChildViewById(rootView, id);
      if (dimensionScoreColorRoot == null) {
        break missingId;
      }

      id = R.id.dimensionScoreRoot;
      LinearLayout dimensionScoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (dimensionScoreRoot == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fluencyText;
      TextView fluencyText = ViewBindings.findChildViewById(rootView, id);
      if (fluencyText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout, or this cast throws ClassCastException after all seven
      // lookups pass.
      return new BusItemCommonResultDimensionBinding((ConstraintLayout) rootView, accuracyText,
          completionText, dimensionScoreColorRoot, dimensionScoreRoot, dividerLine, fluencyText,
          titleTv);
    }
    // Example: if dimensionScoreRoot and titleTv are both missing, dimensionScoreRoot is checked
    // fourth and titleTv seventh, so only the former is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
