/*
 * Wraps the tb_item_select_textbook_inner layout, exposing a FrameLayout and an ImageView from it.
 * inflate creates the tree and passes it to bind. bind finds both children by id and either
 * returns the binding or throws, naming the missing id.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

public final class TbItemSelectTextbookInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout selectCover;

  @NonNull
  public final ImageView textbookCover;

  private TbItemSelectTextbookInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout selectCover, @NonNull ImageView textbookCover) {
    this.rootView = rootView;
    this.selectCover = selectCover;
    this.textbookCover = textbookCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemSelectTextbookInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build layout params, so the root's layout_
    // attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemSelectTextbookInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.tb_item_select_textbook_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemSelectTextbookInnerBinding bind(@NonNull View rootView) {
    int id;
    // If selectCover is missing, textbookCover is never looked up, and the error names
    // selectCover.
    missingId: {
      id = R.id.selectCover;
      FrameLayout selectCover = ViewBindings.findChildViewById(rootView, id);
      if (selectCover == null) {
        break missingId;
      }

      id = R.id.textbookCover;
      ImageView textbookCover = ViewBindings.findChildViewById(rootView, id);
      if (textbookCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new TbItemSelectTextbookInnerBinding((ConstraintLayout) rootView, selectCover,
          textbookCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
