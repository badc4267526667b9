/*
 * Wraps bus_layout_progress_bar, whose root is itself the single ProgressBar, so there are no
 * children to look up and bind only checks and casts the root.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusLayoutProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private BusLayoutProgressBarBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutProgressBarBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure path besides the cast below,
    // which throws ClassCastException for any root that is not a ProgressBar.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BusLayoutProgressBarBinding((ProgressBar) rootView);
  }
}
