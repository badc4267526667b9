/*
 * Binds bus_item_choose_number_pop, whose whole layout is a single TextView. The same TextView
 * object serves both as the root returned by getRoot and as numberTv, so a change made through one
 * is seen through the other.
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

public final class BusItemChooseNumberPopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView numberTv;

  private BusItemChooseNumberPopBinding(@NonNull TextView rootView, @NonNull TextView numberTv) {
    this.rootView = rootView;
    this.numberTv = numberTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemChooseNumberPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemChooseNumberPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_choose_number_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemChooseNumberPopBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null view is rejected here with a plain
    // message, and a root that is not a TextView fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root view itself is used as numberTv.
    TextView numberTv = (TextView) rootView;

    return new BusItemChooseNumberPopBinding((TextView) rootView, numberTv);
  }
}
