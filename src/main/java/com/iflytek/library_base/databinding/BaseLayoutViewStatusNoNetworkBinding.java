/*
 * Binds the no-network layout: an image and a text inside a ConstraintLayout root. bind looks up
 * NoNetIv, casts the root, then looks up noNetText, throwing with the resource name of the first
 * child not found. The cast root fills both getRoot and layoutStatusNonetRoot.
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

public final class BaseLayoutViewStatusNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the capital N of its view ID, so callers reference it as NoNetIv.
   */
  @NonNull
  public final ImageView NoNetIv;

  @NonNull
  public final ConstraintLayout layoutStatusNonetRoot;

  @NonNull
  public final TextView noNetText;

  private BaseLayoutViewStatusNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView NoNetIv, @NonNull ConstraintLayout layoutStatusNonetRoot,
      @NonNull TextView noNetText) {
    this.rootView = rootView;
    this.NoNetIv = NoNetIv;
    this.layoutStatusNonetRoot = layoutStatusNonetRoot;
    this.noNetText = noNetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutViewStatusNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutViewStatusNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes addView throw; the inflater never attaches on
    // its own here.
    View root = inflater.inflate(R.layout.base_layout_view_status_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutViewStatusNoNetworkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // id holds the last ID tried. If NoNetIv is found and noNetText is not, the break leaves id on
    // noNetText for the message below.
    missingId: {
      id = R.id.NoNetIv;
      ImageView NoNetIv = ViewBindings.findChildViewById(rootView, id);
      if (NoNetIv == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type fails only after NoNetIv was
      // found.
      ConstraintLayout layoutStatusNonetRoot = (ConstraintLayout) rootView;

      id = R.id.noNetText;
      TextView noNetText = ViewBindings.findChildViewById(rootView, id);
      if (noNetText == null) {
        break missingId;
      }

      return new BaseLayoutViewStatusNoNetworkBinding((ConstraintLayout) rootView, NoNetIv,
          layoutStatusNonetRoot, noNetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
