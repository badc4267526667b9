/*
 * Exposes the hw_item_preview_list layout: a ConstraintLayout with a TextView hwNameTv and a plain
 * View rightMark. Both inflate overloads call bind, which requires both children and checks
 * hwNameTv first.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwItemPreviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hwNameTv;

  /**
   * Typed only as View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View rightMark;

  private HwItemPreviewListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hwNameTv,
      @NonNull View rightMark) {
    this.rootView = rootView;
    this.hwNameTv = hwNameTv;
    this.rightMark = rightMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attach is false; with attachToParent true the caller
    // must pass a non-null parent.
    View root = inflater.inflate(R.layout.hw_item_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemPreviewListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.hwNameTv;
      TextView hwNameTv = ViewBindings.findChildViewById(rootView, id);
      if (hwNameTv == null) {
        break missingId;
      }

      id = R.id.rightMark;
      View rightMark = ViewBindings.findChildViewById(rootView, id);
      if (rightMark == null) {
        break missingId;
      }

      // The cast requires the passed view to be this layout's ConstraintLayout root, otherwise
      // ClassCastException.
      return new HwItemPreviewListBinding((ConstraintLayout) rootView, hwNameTv, rightMark);
    }
    // id still holds the value that failed, so its resource name identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
