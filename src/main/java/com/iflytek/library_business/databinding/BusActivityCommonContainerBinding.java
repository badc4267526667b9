/*
 * Wraps the bus_activity_common_container layout, whose FrameLayout root is itself the exposed
 * container, in a binding. inflate parses the layout and calls bind. bind makes no child lookups;
 * it rejects a null view, casts it, and stores it in both fields.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusActivityCommonContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout busCommonContainer;

  private BusActivityCommonContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout busCommonContainer) {
    this.rootView = rootView;
    this.busCommonContainer = busCommonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned. parent receives it
    // through addView only when asked, and must be non-null in that case.
    View root = inflater.inflate(R.layout.bus_activity_common_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the view is not a FrameLayout.
    FrameLayout busCommonContainer = (FrameLayout) rootView;

    return new BusActivityCommonContainerBinding((FrameLayout) rootView, busCommonContainer);
  }
}
