/*
 * Binds eiken_activity_review_result, a FrameLayout root that contains a CommonScrollView, a
 * nested header layout, a LinearLayout, a RelativeLayout and an EpoxyRecyclerView. bind looks the
 * children up in field order and throws, naming the first missing id. The header is found as a
 * plain View and passed to BusCommonResultHeader1Binding.bind, so callers get that nested binding
 * rather than the raw view. The inflate overloads call bind after inflating.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding;
import com.iflytek.library_business.widget.CommonScrollView;

public final class EikenActivityReviewResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonScrollView csvResult;

  /**
   * A nested binding for the included header; its own child views are resolved by
   * BusCommonResultHeader1Binding.bind, not in this class.
   */
  @NonNull
  public final BusCommonResultHeader1Binding layoutCommonResultHeader1;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlEpoxy;

  @NonNull
  public final EpoxyRecyclerView rvResult;

  private EikenActivityReviewResultBinding(@NonNull FrameLayout rootView,
      @NonNull CommonScrollView csvResult,
      @NonNull BusCommonResultHeader1Binding layoutCommonResultHeader1,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlEpoxy,
      @NonNull EpoxyRecyclerView rvResult) {
    this.rootView = rootView;
    this.csvResult = csvResult;
    this.layoutCommonResultHeader1 = layoutCommonResultHeader1;
    this.llTop = llTop;
    this.rlEpoxy = rlEpoxy;
    this.rvResult = rvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityReviewResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityReviewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to the parent only when attachToParent is true, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.eiken_activity_review_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityReviewResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks to the shared throw, with id still set to the view that
    // failed.
    missingId: {
      id = R.id.csvResult;
      CommonScrollView csvResult = ViewBindings.findChildViewById(rootView, id);
      if (csvResult == null) {
        break missingId;
      }

      id = R.id.layoutCommonResultHeader1;
      // Looked up as a plain View because only the root of the included layout is needed here.
      View layoutCommonResultHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader1 == null) {
        break missingId;
      }
      // Runs before llTop, rlEpoxy and rvResult are checked, so any exception from the nested bind
      // comes out before those lookups happen.
      BusCommonResultHeader1Binding binding_layoutCommonResultHeader1 = BusCommonResultHeader1Binding.bind(layoutCommonResultHeader1);

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlEpoxy;
      RelativeLayout rlEpoxy = ViewBindings.findChildViewById(rootView, id);
      if (rlEpoxy == null) {
        break missingId;
      }

      id = R.id.rvResult;
      EpoxyRecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast to FrameLayout.
      return new EikenActivityReviewResultBinding((FrameLayout) rootView, csvResult,
          binding_layoutCommonResultHeader1, llTop, rlEpoxy, rvResult);
    }
    // Converts the failing id to its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
