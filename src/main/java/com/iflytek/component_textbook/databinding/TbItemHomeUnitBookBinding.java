/*
 * Binds the tb_item_home_unit_book layout, a ConstraintLayout root with one image and one text
 * child, to typed fields. inflate creates the tree and calls bind, which fetches both children in
 * order and creates the binding only when both exist; the first missing one is named in a
 * NullPointerException.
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

public final class TbItemHomeUnitBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tbCoverIv;

  @NonNull
  public final TextView tbNameTv;

  /**
   * Reached only from bind with both child views already found non-null.
   */
  private TbItemHomeUnitBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tbCoverIv,
      @NonNull TextView tbNameTv) {
    this.rootView = rootView;
    this.tbCoverIv = tbCoverIv;
    this.tbNameTv = tbNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemHomeUnitBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemHomeUnitBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, when
    // present, only supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.tb_item_home_unit_book, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemHomeUnitBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names tbCoverIv rather than
      // tbNameTv.
      id = R.id.tbCoverIv;
      // The lookup result is cast to ImageView at this assignment, so a view of another class
      // under this id throws ClassCastException.
      ImageView tbCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (tbCoverIv == null) {
        break missingId;
      }

      id = R.id.tbNameTv;
      TextView tbNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tbNameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new TbItemHomeUnitBookBinding((ConstraintLayout) rootView, tbCoverIv, tbNameTv);
    }
    // getResourceName yields the package:id/entry form, e.g. a name ending in :id/tbNameTv when
    // only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
