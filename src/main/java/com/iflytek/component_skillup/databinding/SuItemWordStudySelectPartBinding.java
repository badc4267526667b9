/*
 * A layout made of a single AppCompatCheckBox, exposed both through getRoot and as unitCheckBox,
 * which refer to the same view. bind skips any id lookup, so the only failures it can raise are a
 * null root or a root of another type.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudySelectPartBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox unitCheckBox;

  private SuItemWordStudySelectPartBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox unitCheckBox) {
    this.rootView = rootView;
    this.unitCheckBox = unitCheckBox;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordStudySelectPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordStudySelectPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_word_study_select_part, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordStudySelectPartBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but this explicit check still turns a null root into a
    // NullPointerException named after the argument, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatCheckBox unitCheckBox = (AppCompatCheckBox) rootView;

    return new SuItemWordStudySelectPartBinding((AppCompatCheckBox) rootView, unitCheckBox);
  }
}
