/*
 * Wraps the eiken_activity_alone layout, whose root ConstraintLayout is also exposed as
 * eikenContainer. The inflate overloads inflate the layout and then call bind, and bind can also
 * be used on a view that already exists.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_eiken.R;

public final class EikenActivityAloneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout eikenContainer;

  private EikenActivityAloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eikenContainer) {
    this.rootView = rootView;
    this.eikenContainer = eikenContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root is attached only by the addView below; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.eiken_activity_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityAloneBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this null check is the only validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so both fields refer to the same object.
    ConstraintLayout eikenContainer = (ConstraintLayout) rootView;

    return new EikenActivityAloneBinding((ConstraintLayout) rootView, eikenContainer);
  }
}
