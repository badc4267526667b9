/*
 * Inflates su_item_arena_wf_sample, whose root is a single TextView, and exposes that view twice,
 * as the root and as wordUPTv. With no children to look up, bind only checks for a null root
 * before casting.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuItemArenaWfSampleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView wordUPTv;

  private SuItemArenaWfSampleBinding(@NonNull TextView rootView, @NonNull TextView wordUPTv) {
    this.rootView = rootView;
    this.wordUPTv = wordUPTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemArenaWfSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemArenaWfSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.su_item_arena_wf_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemArenaWfSampleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView wordUPTv = (TextView) rootView;

    return new SuItemArenaWfSampleBinding((TextView) rootView, wordUPTv);
  }
}
