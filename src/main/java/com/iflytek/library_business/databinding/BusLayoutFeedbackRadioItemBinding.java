/*
 * Binds the bus_layout_feedback_radio_item layout: a ConstraintLayout root holding a TextView and
 * an ImageView found by id. inflate creates the view tree and hands it to bind. bind looks up each
 * child in a fixed order and either builds the instance through the private constructor or throws
 * an exception naming the first id it could not find.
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

public final class BusLayoutFeedbackRadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemRadio;

  /**
   * This is the same view object as rootView, because bind casts the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout itemRadioRoot;

  private BusLayoutFeedbackRadioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContent, @NonNull ImageView itemRadio,
      @NonNull ConstraintLayout itemRadioRoot) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemRadio = itemRadio;
    this.itemRadioRoot = itemRadioRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutFeedbackRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, so layout_ attributes on
    // the layout's root element take effect only once some parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutFeedbackRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_feedback_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutFeedbackRadioItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemRadio;
      ImageView itemRadio = ViewBindings.findChildViewById(rootView, id);
      if (itemRadio == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class raises ClassCastException here
      // rather than the missing-id error.
      ConstraintLayout itemRadioRoot = (ConstraintLayout) rootView;

      return new BusLayoutFeedbackRadioItemBinding((ConstraintLayout) rootView, itemContent,
          itemRadio, itemRadioRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
