/*
 * Wraps the tb_item_select_textbook_outer layout, whose root is a MaterialCardView holding a
 * RecyclerView and a TextView. inflate builds the tree and calls bind. bind resolves the two
 * children by id in order and either constructs the binding or throws for the first missing one.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_textbook.R;

public final class TbItemSelectTextbookOuterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only the view reference is held here. Nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView textbookInnerRv;

  @NonNull
  public final TextView textbookNameTv;

  private TbItemSelectTextbookOuterBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView textbookInnerRv, @NonNull TextView textbookNameTv) {
    this.rootView = rootView;
    this.textbookInnerRv = textbookInnerRv;
    this.textbookNameTv = textbookNameTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemSelectTextbookOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemSelectTextbookOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate from returning the parent instead of the new root. The root
    // is attached with addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tb_item_select_textbook_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemSelectTextbookOuterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the code after this block can report exactly which
    // required id was absent.
    missingId: {
      id = R.id.textbookInnerRv;
      RecyclerView textbookInnerRv = ViewBindings.findChildViewById(rootView, id);
      if (textbookInnerRv == null) {
        break missingId;
      }

      id = R.id.textbookNameTv;
      TextView textbookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (textbookNameTv == null) {
        break missingId;
      }

      // getRoot returns this cast MaterialCardView. A root of any other class fails here with
      // ClassCastException.
      return new TbItemSelectTextbookOuterBinding((MaterialCardView) rootView, textbookInnerRv,
          textbookNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
