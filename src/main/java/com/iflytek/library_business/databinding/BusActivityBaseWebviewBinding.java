/*
 * Binds the bus_activity_base_webview layout, whose ConstraintLayout root also serves as the
 * container, to typed fields. Both inflate overloads parse the layout and pass the root to bind.
 * bind does no child lookup and only wraps that root, so conContainer and rootView are always the
 * same view.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusActivityBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conContainer;

  private BusActivityBaseWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conContainer) {
    this.rootView = rootView;
    this.conContainer = conContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent.
    // parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.bus_activity_base_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityBaseWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ConstraintLayout.
    ConstraintLayout conContainer = (ConstraintLayout) rootView;

    return new BusActivityBaseWebviewBinding((ConstraintLayout) rootView, conContainer);
  }
}
