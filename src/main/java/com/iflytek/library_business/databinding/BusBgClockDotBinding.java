/*
 * Binds a layout whose root is a plain View with no bound children, so getRoot returns View and
 * bind needs no cast.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusBgClockDotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BusBgClockDotBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BusBgClockDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusBgClockDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is this layout's root; a true attachToParent then adds it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_bg_clock_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusBgClockDotBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException here; any non-null View is accepted, because no type
    // is checked and no child is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BusBgClockDotBinding(rootView);
  }
}
