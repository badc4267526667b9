/*
 * Wraps a layout whose root is itself a RecyclerView, exposed both as getRoot() and as busCSSRv.
 * With no children to find, bind only checks for null and casts.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusLayoutCommonSingleSelectItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * 选择题
   */
  @NonNull
  public final RecyclerView busCSSRv;

  private BusLayoutCommonSingleSelectItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView busCSSRv) {
    this.rootView = rootView;
    this.busCSSRv = busCSSRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_common_single_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonSingleSelectItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, because the cast below lets
    // null through; this check stops it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and busCSSRv are the same object; a root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView busCSSRv = (RecyclerView) rootView;

    return new BusLayoutCommonSingleSelectItemBinding((RecyclerView) rootView, busCSSRv);
  }
}
