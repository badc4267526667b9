/*
 * Binds bus_item_common_answer_banner, a layout made of one TextView that is exposed both as the
 * root and as dividerTv, so the two fields always refer to the same object. inflate creates it
 * detached, attaches it to parent only on request and returns the result of bind.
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

public final class BusItemCommonAnswerBannerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dividerTv;

  private BusItemCommonAnswerBannerBinding(@NonNull TextView rootView, @NonNull TextView dividerTv) {
    this.rootView = rootView;
    this.dividerTv = dividerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonAnswerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonAnswerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the TextView; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_common_answer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonAnswerBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView dividerTv = (TextView) rootView;

    return new BusItemCommonAnswerBannerBinding((TextView) rootView, dividerTv);
  }
}
