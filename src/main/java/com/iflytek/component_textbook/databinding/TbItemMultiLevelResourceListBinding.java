/*
 * Wraps the tb_item_multi_level_resource_list layout in an object whose fields point at its views.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by id and stops at the first one it cannot find. Otherwise it hands all of them
 * to the private constructor. The fields are final, so a binding stays tied to the one tree it was
 * built from.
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

public final class TbItemMultiLevelResourceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView completedLabelIv;

  @NonNull
  public final TextView completedRateTv;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  private TbItemMultiLevelResourceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView completedLabelIv, @NonNull TextView completedRateTv,
      @NonNull ImageView itemCoverIv, @NonNull TextView itemNameTv,
      @NonNull ConstraintLayout itemRoot) {
    this.rootView = rootView;
    this.completedLabelIv = completedLabelIv;
    this.completedRateTv = completedRateTv;
    this.itemCoverIv = itemCoverIv;
    this.itemNameTv = itemNameTv;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemMultiLevelResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemMultiLevelResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching is done
    // by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tb_item_multi_level_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemMultiLevelResourceListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. Breaking out of this block skips the constructor and
    // leaves the first missing id for the error below.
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

      // Throws ClassCastException if bind is handed a root that is not a ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      return new TbItemMultiLevelResourceListBinding((ConstraintLayout) rootView,
          completedLabelIv, completedRateTv, itemCoverIv, itemNameTv, itemRoot);
    }
    // Example: with completedLabelIv found but completedRateTv absent, id is R.id.completedRateTv
    // and the message ends with its full name in package:id/completedRateTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
