/*
 * Wraps the tb_item_multi_level_resource_parent layout in an object holding its root and four
 * child views. Inflation and binding are split: inflate builds the tree, and bind resolves each
 * child by id in a fixed order. bind either constructs the binding or throws, naming the first id
 * it could not find.
 */
package com.iflytek.component_textbook.databinding;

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

import com.iflytek.component_textbook.R;

public final class TbItemMultiLevelResourceParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView completedLabelIv;

  @NonNull
  public final TextView completedRateTv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View labelView;

  private TbItemMultiLevelResourceParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView completedLabelIv, @NonNull TextView completedRateTv,
      @NonNull TextView itemNameTv, @NonNull View labelView) {
    this.rootView = rootView;
    this.completedLabelIv = completedLabelIv;
    this.completedRateTv = completedRateTv;
    this.itemNameTv = itemNameTv;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemMultiLevelResourceParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemMultiLevelResourceParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tb_item_multi_level_resource_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemMultiLevelResourceParentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves the failing id in place. The
    // checks run completedLabelIv, completedRateTv, itemNameTv, then labelView, and only the first
    // absent one is reported.
    missingId: {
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

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.labelView;
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new TbItemMultiLevelResourceParentBinding((ConstraintLayout) rootView,
          completedLabelIv, completedRateTv, itemNameTv, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
