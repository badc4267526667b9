/*
 * Binds bus_common_item_question, whose whole layout is one TextView. The root and itemQuestionTv
 * are the same view, so bind does no child lookups and only casts the root after a null check.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusCommonItemQuestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemQuestionTv;

  private BusCommonItemQuestionBinding(@NonNull TextView rootView,
      @NonNull TextView itemQuestionTv) {
    this.rootView = rootView;
    this.itemQuestionTv = itemQuestionTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_common_item_question, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonItemQuestionBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null root, so it is rejected here by
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView itemQuestionTv = (TextView) rootView;

    return new BusCommonItemQuestionBinding((TextView) rootView, itemQuestionTv);
  }
}
