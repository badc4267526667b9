/*
 * Inflates or wraps the su_activity_listening layout and exposes only its ConstraintLayout root,
 * with no child view fields. bind therefore performs no ID lookups, and its only failure modes are
 * a null root or a root of the wrong type.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuActivityListeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SuActivityListeningBinding(@NonNull ConstraintLayout rootView
      ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityListeningBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what turns a null rootView into a
    // NullPointerException with the message rootView, instead of returning a binding that holds
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SuActivityListeningBinding((ConstraintLayout) rootView);
  }
}
