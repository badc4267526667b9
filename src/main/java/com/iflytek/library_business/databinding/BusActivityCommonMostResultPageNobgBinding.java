/*
 * Binds the bus_activity_common_most_result_page_nobg layout to final typed fields for a header
 * FrameLayout, a RecyclerView, an EasyPopImageView and a title. Both inflate overloads end in
 * bind, which resolves those four ids in a fixed order and builds the binding only if all are
 * present. The first missing id is reported in a thrown NullPointerException, so callers get
 * either every view or none.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.EasyPopImageView;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class BusActivityCommonMostResultPageNobgBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind supplies it by casting, so a root that is not a NestedScrollView
   * fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final EasyPopImageView ivTips;

  @NonNull
  public final LeftMarkTextView resultTitle;

  private BusActivityCommonMostResultPageNobgBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout headerContainer, @NonNull RecyclerView itemRv,
      @NonNull EasyPopImageView ivTips, @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.itemRv = itemRv;
    this.ivTips = ivTips;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonMostResultPageNobgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonMostResultPageNobgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root itself; a non-null parent only lends
    // its layout params.
    View root = inflater.inflate(R.layout.bus_activity_common_most_result_page_nobg, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonMostResultPageNobgBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.itemRv;
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.ivTips;
      EasyPopImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      return new BusActivityCommonMostResultPageNobgBinding((NestedScrollView) rootView,
          headerContainer, itemRv, ivTips, resultTitle);
    }
    // id still holds the lookup that broke out. For example, a layout that has headerContainer and
    // itemRv but lacks ivTips reports ivTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
