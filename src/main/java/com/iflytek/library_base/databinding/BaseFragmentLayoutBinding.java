/*
 * Wraps a layout whose root is itself a BaseMultipleStatusContainer, so there are no children to
 * look up. bind only casts the root and exposes it twice, as getRoot and as baseFragContainer.
 */
package com.iflytek.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_base.R;
import com.iflytek.library_base.view.BaseMultipleStatusContainer;

public final class BaseFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final BaseMultipleStatusContainer rootView;

  @NonNull
  public final BaseMultipleStatusContainer baseFragContainer;

  private BaseFragmentLayoutBinding(@NonNull BaseMultipleStatusContainer rootView,
      @NonNull BaseMultipleStatusContainer baseFragContainer) {
    this.rootView = rootView;
    this.baseFragContainer = baseFragContainer;
  }

  @Override
  @NonNull
  public BaseMultipleStatusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_fragment_layout, parent, false);
    // attachToParent true requires a non-null parent; inflation itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so without this check a binding holding null
    // fields could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; baseFragContainer and rootView end up as
    // the same object.
    BaseMultipleStatusContainer baseFragContainer = (BaseMultipleStatusContainer) rootView;

    return new BaseFragmentLayoutBinding((BaseMultipleStatusContainer) rootView, baseFragContainer);
  }
}
