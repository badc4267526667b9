/*
 * Turns the bus_activity_common_most_result_page layout into an object with one typed, final field
 * for each required child view. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up the five child ids in a fixed order and calls the private
 * constructor only once all of them are found. If any lookup fails, bind throws a
 * NullPointerException naming the first missing resource, so a half-filled binding is never
 * returned.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class BusActivityCommonMostResultPageBinding implements ViewBinding {
  /**
   * The root must be a NestedScrollView, because bind casts it; any other root type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cvResultDetail;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LeftMarkTextView resultTitle;

  private BusActivityCommonMostResultPageBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cvResultDetail, @NonNull FrameLayout headerContainer,
      @NonNull RecyclerView itemRv, @NonNull ImageView ivTips,
      @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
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
  public static BusActivityCommonMostResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonMostResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs
    // rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bus_activity_common_most_result_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonMostResultPageBinding bind(@NonNull View rootView) {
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
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      return new BusActivityCommonMostResultPageBinding((NestedScrollView) rootView, cvResultDetail,
          headerContainer, itemRv, ivTips, resultTitle);
    }
    // Reached only through break, with id holding the first failed lookup: if itemRv and ivTips
    // were both absent, id is R.id.itemRv because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
