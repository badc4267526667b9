/*
 * Wraps the bus_activity_photo_recognition layout, whose root is itself a FragmentContainerView,
 * in a binding object. Callers either use an inflate overload, and both overloads end in bind, or
 * pass an already-inflated view straight to bind. The binding then exposes that single root under
 * two names.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusActivityPhotoRecognitionBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView busCommonContainer;

  private BusActivityPhotoRecognitionBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView busCommonContainer) {
    this.rootView = rootView;
    this.busCommonContainer = busCommonContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityPhotoRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityPhotoRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than the parent,
    // which is what bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.bus_activity_photo_recognition, parent, false);
    // When the flag is true, parent must be non-null; otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityPhotoRecognitionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field is the same object as the root. A root of any other type makes this cast
    // throw ClassCastException.
    FragmentContainerView busCommonContainer = (FragmentContainerView) rootView;

    return new BusActivityPhotoRecognitionBinding((FragmentContainerView) rootView,
        busCommonContainer);
  }
}
