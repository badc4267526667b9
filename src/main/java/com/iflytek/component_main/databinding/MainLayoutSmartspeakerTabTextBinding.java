/*
 * Binds a layout whose only view is a TextView root. bind does no child lookups, just a null check
 * and a cast, so ssTabText and getRoot return the same object.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_main.R;

public final class MainLayoutSmartspeakerTabTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ssTabText;

  private MainLayoutSmartspeakerTabTextBinding(@NonNull TextView rootView,
      @NonNull TextView ssTabText) {
    this.rootView = rootView;
    this.ssTabText = ssTabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutSmartspeakerTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutSmartspeakerTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout_smartspeaker_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutSmartspeakerTabTextBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of a bare cast failure. A root
    // that is not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView ssTabText = (TextView) rootView;

    return new MainLayoutSmartspeakerTabTextBinding((TextView) rootView, ssTabText);
  }
}
