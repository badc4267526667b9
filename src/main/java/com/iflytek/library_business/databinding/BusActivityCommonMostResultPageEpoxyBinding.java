/*
 * Binds the bus_activity_common_most_result_page_epoxy layout to typed final fields, with an
 * EpoxyRecyclerView in itemRv and an EasyPopImageView in ivTips. Either inflate overload builds
 * the tree and passes its root to bind. bind resolves five child ids in order and constructs the
 * binding only after all of them succeed. A failed lookup ends in a NullPointerException naming
 * the first missing resource. The root is exposed twice, through getRoot() and through the
 * rootLayout field.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.EasyPopImageView;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class BusActivityCommonMostResultPageEpoxyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cvResultDetail;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final EpoxyRecyclerView itemRv;

  @NonNull
  public final EasyPopImageView ivTips;

  @NonNull
  public final LeftMarkTextView resultTitle;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  private BusActivityCommonMostResultPageEpoxyBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cvResultDetail, @NonNull FrameLayout headerContainer,
      @NonNull EpoxyRecyclerView itemRv, @NonNull EasyPopImageView ivTips,
      @NonNull LeftMarkTextView resultTitle, @NonNull NestedScrollView rootLayout) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.headerContainer = headerContainer;
    this.itemRv = itemRv;
    this.ivTips = ivTips;
    this.resultTitle = resultTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonMostResultPageEpoxyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonMostResultPageEpoxyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root; a given parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.bus_activity_common_most_result_page_epoxy, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonMostResultPageEpoxyBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cv_result_detail;
      MaterialCardView cvResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvResultDetail == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.itemRv;
      EpoxyRecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws a ClassCastException if the layout root is not a NestedScrollView; the
      // constructor call below repeats the same cast for rootView.
      NestedScrollView rootLayout = (NestedScrollView) rootView;

      return new BusActivityCommonMostResultPageEpoxyBinding((NestedScrollView) rootView,
          cvResultDetail, headerContainer, itemRv, ivTips, resultTitle, rootLayout);
    }
    // getResourceName turns the id into its full resource name for the message. id is whichever
    // lookup broke out first: for example R.id.cv_result_detail if the card is absent, since
    // nothing after it was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
