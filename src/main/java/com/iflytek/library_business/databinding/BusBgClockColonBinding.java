/*
 * Binds a layout that is a single LinearLayout root with no child fields, so the binding only
 * gives typed access to that root through getRoot.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusBgClockColonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BusBgClockColonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusBgClockColonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusBgClockColonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so the returned view is always this
    // layout's root.
    View root = inflater.inflate(R.layout.bus_bg_clock_colon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusBgClockColonBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException before the cast; a non-null root that is not
    // a LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BusBgClockColonBinding((LinearLayout) rootView);
  }
}
