/*
 * Wraps the ac_player_view layout, whose root is itself an ExtensionPlayerView, so bind does no
 * child lookups. The inflate overloads inflate the layout and pass the root to bind, which casts
 * it and stores it in both rootView and playerView.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_common.widget.exoplayer.ExtensionPlayerView;

public final class AcPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ExtensionPlayerView rootView;

  @NonNull
  public final ExtensionPlayerView playerView;

  private AcPlayerViewBinding(@NonNull ExtensionPlayerView rootView,
      @NonNull ExtensionPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ExtensionPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPlayerViewBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for child lookups; the exception message is the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not an ExtensionPlayerView; playerView and
    // getRoot return the same object.
    ExtensionPlayerView playerView = (ExtensionPlayerView) rootView;

    return new AcPlayerViewBinding((ExtensionPlayerView) rootView, playerView);
  }
}
