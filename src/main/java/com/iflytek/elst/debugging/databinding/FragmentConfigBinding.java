/*
 * Binds fragment_config by resolving its configList container and pairing it with the FrameLayout
 * root. Both inflate overloads end in bind, so lookups and failures happen in one place. The
 * binding holds only these references and keeps no other state.
 */
package com.iflytek.elst.debugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.elst.debugging.R;

/**
 * Binding for fragment_config: its FrameLayout root and the view that shows the tool's content.
 */
public final class FragmentConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout configList;

  private FragmentConfigBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout configList) {
    this.rootView = rootView;
    this.configList = configList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params. addView then
    // attaches the root only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout configList = rootView.findViewById(R.id.configList);
    if (configList == null) {
      // getResourceName turns the numeric id into a package:type/name string for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.configList)));
    }
    return new FragmentConfigBinding((FrameLayout) rootView, configList);
  }
}
