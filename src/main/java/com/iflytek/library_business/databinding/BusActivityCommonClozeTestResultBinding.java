/*
 * Ties the bus_activity_common_cloze_test_result layout to typed fields: a ScrollView root, a
 * CardView, a tips ImageView, a nested header binding and an EpoxyRecyclerView. inflate parses the
 * layout and passes the root to bind. bind checks four children in order, wraps the header view in
 * its own BusCommonResultHeader3Binding, and then calls the private constructor. A missing child
 * ends the search and raises a NullPointerException that carries that child's resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iflytek.library_business.R;

public final class BusActivityCommonClozeTestResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvResultDetail;

  @NonNull
  public final ImageView ivTips;

  /**
   * Held as a nested binding rather than a raw View, so callers reach the header's inner views
   * through this object.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  @NonNull
  public final EpoxyRecyclerView rvClozeTestResult;

  private BusActivityCommonClozeTestResultBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvResultDetail, @NonNull ImageView ivTips,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3,
      @NonNull EpoxyRecyclerView rvClozeTestResult) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.ivTips = ivTips;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
    this.rvClozeTestResult = rvClozeTestResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonClozeTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonClozeTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back. It is attached below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_activity_common_cloze_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonClozeTestResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id cv_result_detail is matched by resource ID; the field name cvResultDetail
      // plays no part in the lookup.
      id = R.id.cv_result_detail;
      CardView cvResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvResultDetail == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layoutCommonResultHeader3;
      View layoutCommonResultHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader3 == null) {
        break missingId;
      }
      // Runs only after the header view is known to exist. If this nested bind throws,
      // rvClozeTestResult is never looked up.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      id = R.id.rvClozeTestResult;
      EpoxyRecyclerView rvClozeTestResult = ViewBindings.findChildViewById(rootView, id);
      if (rvClozeTestResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new BusActivityCommonClozeTestResultBinding((ScrollView) rootView, cvResultDetail,
          ivTips, binding_layoutCommonResultHeader3, rvClozeTestResult);
    }
    // Reached only via a break, with id still set to the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
