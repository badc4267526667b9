/*
 * Binds the main_item_home_user_function layout to typed fields: a FrameLayout root holding an
 * icon ImageView and a name TextView. Both inflate overloads inflate the layout detached, attach
 * it to the parent if asked, and hand the root to bind. bind finds funcIconIv and then funcNameTv
 * by ID and reports the first one missing. funcRoot is the root itself, so funcRoot and getRoot
 * return the same FrameLayout.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainItemHomeUserFunctionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView funcIconIv;

  @NonNull
  public final TextView funcNameTv;

  @NonNull
  public final FrameLayout funcRoot;

  private MainItemHomeUserFunctionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView funcIconIv, @NonNull TextView funcNameTv, @NonNull FrameLayout funcRoot) {
    this.rootView = rootView;
    this.funcIconIv = funcIconIv;
    this.funcNameTv = funcNameTv;
    this.funcRoot = funcRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeUserFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeUserFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the layout root, not the parent,
    // reaches bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_home_user_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeUserFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break carries the missing ID out of
    // the block. For example, if funcIconIv is absent, funcNameTv is skipped and the message names
    // funcIconIv.
    missingId: {
      id = R.id.funcIconIv;
      ImageView funcIconIv = ViewBindings.findChildViewById(rootView, id);
      if (funcIconIv == null) {
        break missingId;
      }

      id = R.id.funcNameTv;
      TextView funcNameTv = ViewBindings.findChildViewById(rootView, id);
      if (funcNameTv == null) {
        break missingId;
      }

      // The root is reused as funcRoot. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout funcRoot = (FrameLayout) rootView;

      return new MainItemHomeUserFunctionBinding((FrameLayout) rootView, funcIconIv, funcNameTv,
          funcRoot);
    }
    // Only reached after a break. The numeric ID becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
