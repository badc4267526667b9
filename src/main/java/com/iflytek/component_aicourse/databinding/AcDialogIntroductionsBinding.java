/*
 * Binds the ac_dialog_introductions layout, whose root is a MaterialCardView holding close and
 * fl_close views, a fragment container, and next and preview image views. bind checks the five
 * child ids in a fixed order and builds the binding only once all of them are found; otherwise it
 * throws a NullPointerException naming the first missing id. rootLayout and rootView end up as the
 * same card.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_aicourse.R;

public final class AcDialogIntroductionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView nextTv;

  @NonNull
  public final ImageView previewTv;

  /**
   * Set from the same cast as rootView, so it is the card itself rather than a child.
   */
  @NonNull
  public final MaterialCardView rootLayout;

  private AcDialogIntroductionsBinding(@NonNull MaterialCardView rootView, @NonNull ImageView close,
      @NonNull FrameLayout flClose, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView nextTv, @NonNull ImageView previewTv,
      @NonNull MaterialCardView rootLayout) {
    this.rootView = rootView;
    this.close = close;
    this.flClose = flClose;
    this.fragmentContainer = fragmentContainer;
    this.nextTv = nextTv;
    this.previewTv = previewTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcDialogIntroductionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcDialogIntroductionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card itself for bind. If attachToParent is true the card is
    // added to parent here, so parent must be non-null.
    View root = inflater.inflate(R.layout.ac_dialog_introductions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcDialogIntroductionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The lookups run close, fl_close, fragment_container, nextTv, previewTv. If close and nextTv
    // were both absent, only close would be reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // The lookup is scoped to this rootView, so the fragment_container id only has to be found
      // within this layout's tree.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nextTv;
      ImageView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.previewTv;
      ImageView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only below it, so it is
      // cast directly. A different root type throws ClassCastException.
      MaterialCardView rootLayout = (MaterialCardView) rootView;

      return new AcDialogIntroductionsBinding((MaterialCardView) rootView, close, flClose,
          fragmentContainer, nextTv, previewTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
