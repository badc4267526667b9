/*
 * Wraps a layout whose root view is itself the only bound TextView, so getRoot and itemContentTv
 * return the same object. Both inflate overloads end in bind, which does no id lookup and only
 * checks for null before casting.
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

public final class SuItemWordStudySelectLevelPopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemContentTv;

  private SuItemWordStudySelectLevelPopBinding(@NonNull TextView rootView,
      @NonNull TextView itemContentTv) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordStudySelectLevelPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordStudySelectLevelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens separately below and only when
    // requested.
    View root = inflater.inflate(R.layout.su_item_word_study_select_level_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordStudySelectLevelPopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast without a type check: a root that is not a TextView throws ClassCastException here
    // rather than a missing-view error.
    TextView itemContentTv = (TextView) rootView;

    return new SuItemWordStudySelectLevelPopBinding((TextView) rootView, itemContentTv);
  }
}
