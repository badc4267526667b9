/*
 * Binds the main_item_home_common_function layout to typed fields: a FrameLayout root holding an
 * icon ImageView and an inner FrameLayout. Either inflate overload inflates the layout and hands
 * the root to bind. bind resolves the two children by ID and fails at once with the resource name
 * of the missing ID. itemRoot is the root itself, so itemRoot and getRoot return the same
 * FrameLayout.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainItemHomeCommonFunctionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView funcIconIv;

  @NonNull
  public final FrameLayout funcRoot;

  @NonNull
  public final FrameLayout itemRoot;

  private MainItemHomeCommonFunctionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView funcIconIv, @NonNull FrameLayout funcRoot,
      @NonNull FrameLayout itemRoot) {
    this.rootView = rootView;
    this.funcIconIv = funcIconIv;
    this.funcRoot = funcRoot;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeCommonFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeCommonFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the layout root, so bind can cast it.
    // The view is attached afterwards only when asked, and a null parent with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_item_home_common_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeCommonFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // not found, so the code after the block can name it. For example, if funcIconIv exists but
    // funcRoot does not, the exception names funcRoot.
    missingId: {
      id = R.id.funcIconIv;
      ImageView funcIconIv = ViewBindings.findChildViewById(rootView, id);
      if (funcIconIv == null) {
        break missingId;
      }

      id = R.id.funcRoot;
      FrameLayout funcRoot = ViewBindings.findChildViewById(rootView, id);
      if (funcRoot == null) {
        break missingId;
      }

      // No lookup is needed here because the root doubles as itemRoot. A root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout itemRoot = (FrameLayout) rootView;

      return new MainItemHomeCommonFunctionBinding((FrameLayout) rootView, funcIconIv, funcRoot,
          itemRoot);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
