/*
 * Binds the empty-state layout: an image and a text inside a ConstraintLayout root. inflate ends
 * in bind, which finds emptyIv and then emptyText, and throws naming the first absent one. The
 * root is cast rather than looked up, and it fills both getRoot and layoutStatusEmptyRoot.
 */
package com.iflytek.library_base.databinding;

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

import com.iflytek.library_base.R;

public final class BaseLayoutViewStatusEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  /**
   * Always the same object as rootView, filled by the cast in bind.
   */
  @NonNull
  public final ConstraintLayout layoutStatusEmptyRoot;

  private BaseLayoutViewStatusEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIv, @NonNull TextView emptyText,
      @NonNull ConstraintLayout layoutStatusEmptyRoot) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.layoutStatusEmptyRoot = layoutStatusEmptyRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutViewStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutViewStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_layout_view_status_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutViewStatusEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Check order decides the reported ID. If both children were absent, the message would name
    // emptyIv, since emptyText is never looked up after the first break.
    missingId: {
      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so the root is cast instead; a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutStatusEmptyRoot = (ConstraintLayout) rootView;

      return new BaseLayoutViewStatusEmptyBinding((ConstraintLayout) rootView, emptyIv, emptyText,
          layoutStatusEmptyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
