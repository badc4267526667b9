/*
 * Wraps bus_layout_keyboard_view, whose root is itself a KeyboardView, with no child views bound.
 * bind does no id lookups; it casts the root and stores it both as getRoot() and as keyBoardView.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.keyboard.KeyboardView;

public final class BusLayoutKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final KeyboardView rootView;

  @NonNull
  public final KeyboardView keyBoardView;

  private BusLayoutKeyboardViewBinding(@NonNull KeyboardView rootView,
      @NonNull KeyboardView keyBoardView) {
    this.rootView = rootView;
    this.keyBoardView = keyBoardView;
  }

  @Override
  @NonNull
  public KeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutKeyboardViewBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds in Java. Without it, a binding
    // holding null references would be returned instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // keyBoardView and rootView are the same object. A root of another type throws
    // ClassCastException here.
    KeyboardView keyBoardView = (KeyboardView) rootView;

    return new BusLayoutKeyboardViewBinding((KeyboardView) rootView, keyBoardView);
  }
}
