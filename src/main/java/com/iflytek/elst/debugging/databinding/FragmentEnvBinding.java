/*
 * Maps the fragment_env layout to a typed object. inflate creates the views, bind finds contentTv
 * beneath the root, and the private constructor stores both, so only these factories create
 * instances. The same lookup rules apply whichever factory is used.
 */
package com.iflytek.elst.debugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.elst.debugging.R;

/**
 * Binding for fragment_env: its FrameLayout root and the view that shows the tool's content.
 */
public final class FragmentEnvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  private FragmentEnvBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form creates a detached tree. The caller then adds getRoot() to a
    // container or uses it as a content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView contentTv = rootView.findViewById(R.id.contentTv);
    if (contentTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.contentTv)));
    }
    // The cast needs the layout's root element to be a FrameLayout, or it throws
    // ClassCastException.
    return new FragmentEnvBinding((FrameLayout) rootView, contentTv);
  }
}
