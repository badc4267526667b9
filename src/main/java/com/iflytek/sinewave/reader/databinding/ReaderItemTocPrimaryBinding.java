/*
 * Binds a primary-level table-of-contents item layout to its root and three required children in
 * final public fields. inflate creates the view tree and passes it to bind. bind resolves each
 * child by id in turn and throws at the first one missing, so a returned binding never holds a
 * null field. The ivExpand field is filled from the id iv_expand, so renaming either one does not
 * rename the other.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderItemTocPrimaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout expandRoot;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatTextView primaryTitle;

  private ReaderItemTocPrimaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout expandRoot, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatTextView primaryTitle) {
    this.rootView = rootView;
    this.expandRoot = expandRoot;
    this.ivExpand = ivExpand;
    this.primaryTitle = primaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemTocPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderItemTocPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root that bind needs rather than the
    // parent.
    View root = inflater.inflate(R.layout.reader_item_toc_primary, parent, false);
    // attachToParent true with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemTocPrimaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress, so a break carries the missing view's id to the throw.
    missingId: {
      id = R.id.expandRoot;
      FrameLayout expandRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandRoot == null) {
        break missingId;
      }

      // The id name here differs from the field name ivExpand, so a search for one name will not
      // turn up the other.
      id = R.id.iv_expand;
      // A view with this id that is not an AppCompatImageView throws ClassCastException here.
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.primaryTitle;
      AppCompatTextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a ConstraintLayout.
      return new ReaderItemTocPrimaryBinding((ConstraintLayout) rootView, expandRoot, ivExpand,
          primaryTitle);
    }
    // For example, a layout that has expandRoot but lacks iv_expand breaks with id equal to
    // R.id.iv_expand, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
