/*
 * Binds bus_item_env_selected_tv, a layout made of one TextView with no ID-based children, so the
 * binding holds only the root.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemEnvSelectedTvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Only the root is stored; callers reach the TextView through getRoot().
   */
  private BusItemEnvSelectedTvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemEnvSelectedTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemEnvSelectedTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is a separate, optional addView step, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_env_selected_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemEnvSelectedTvBinding bind(@NonNull View rootView) {
    // The null check is explicit because there are no child lookups that would report a missing
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new BusItemEnvSelectedTvBinding((TextView) rootView);
  }
}
