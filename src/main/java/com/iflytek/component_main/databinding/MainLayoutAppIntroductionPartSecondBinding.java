/*
 * Binds a page whose root is a ScrollView and which exposes no child views. Both inflate overloads
 * end in bind, which only checks the root for null and casts it before building the binding.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_main.R;

public final class MainLayoutAppIntroductionPartSecondBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private MainLayoutAppIntroductionPartSecondBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutAppIntroductionPartSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutAppIntroductionPartSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout_app_introduction_part_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutAppIntroductionPartSecondBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard. It fails with the
    // message "rootView" before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is a ScrollView binds; another view type makes the cast throw
    // ClassCastException.
    return new MainLayoutAppIntroductionPartSecondBinding((ScrollView) rootView);
  }
}
