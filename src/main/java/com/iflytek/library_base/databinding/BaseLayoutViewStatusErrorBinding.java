/*
 * Binds the error-state layout: an image, a MaterialButton and a text inside a ConstraintLayout
 * root. bind checks errorIv, errorReturn and errorText in that order and throws naming the first
 * one missing. On success the root is cast and stored both as getRoot and as
 * layoutStatusErrorRoot.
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

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_base.R;

public final class BaseLayoutViewStatusErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIv;

  /**
   * Declared as MaterialButton, so the layout's view with this ID must be a MaterialButton or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton errorReturn;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout layoutStatusErrorRoot;

  private BaseLayoutViewStatusErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIv, @NonNull MaterialButton errorReturn,
      @NonNull TextView errorText, @NonNull ConstraintLayout layoutStatusErrorRoot) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.errorReturn = errorReturn;
    this.errorText = errorText;
    this.layoutStatusErrorRoot = layoutStatusErrorRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutViewStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutViewStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw; otherwise parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.base_layout_view_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutViewStatusErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the failing view. With
    // errorIv found and errorReturn absent, the exception names errorReturn and errorText is
    // skipped.
    missingId: {
      id = R.id.errorIv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.errorReturn;
      MaterialButton errorReturn = ViewBindings.findChildViewById(rootView, id);
      if (errorReturn == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since lookups cover only descendants; a root of
      // another type throws ClassCastException.
      ConstraintLayout layoutStatusErrorRoot = (ConstraintLayout) rootView;

      return new BaseLayoutViewStatusErrorBinding((ConstraintLayout) rootView, errorIv, errorReturn,
          errorText, layoutStatusErrorRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
