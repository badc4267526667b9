/*
 * Binds the bus_activity_common_listening_result layout to typed fields: a ScrollView root, a
 * CardView, a tips ImageView, a nested header binding, an EpoxyRecyclerView and a TextView.
 * inflate parses the layout and passes the root to bind. bind checks five children in a fixed
 * order, wrapping the header in BusCommonResultHeader3Binding along the way. The first child not
 * found stops the checks and raises a NullPointerException carrying that child's resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iflytek.library_business.R;

public final class BusActivityCommonListeningResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvResultDetail;

  @NonNull
  public final ImageView ivTips;

  /**
   * Exposed as a nested binding, so the header's inner views are reached through it.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  @NonNull
  public final EpoxyRecyclerView rvListeningResult;

  /**
   * Bound from the layout id tv_listening. It is looked up last, so it is reported missing only
   * when the four other views, including the header, were found.
   */
  @NonNull
  public final TextView tvListening;

  private BusActivityCommonListeningResultBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvResultDetail, @NonNull ImageView ivTips,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3,
      @NonNull EpoxyRecyclerView rvListeningResult, @NonNull TextView tvListening) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.ivTips = ivTips;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
    this.rvListeningResult = rvListeningResult;
    this.tvListening = tvListening;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonListeningResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonListeningResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent. Attaching is done by
    // hand only on request, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.bus_activity_common_listening_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonListeningResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still names the child that came back
    // null.
    missingId: {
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
      // Runs only after the header view is found. A throw here skips the list and text view
      // lookups.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      id = R.id.rvListeningResult;
      EpoxyRecyclerView rvListeningResult = ViewBindings.findChildViewById(rootView, id);
      if (rvListeningResult == null) {
        break missingId;
      }

      id = R.id.tv_listening;
      TextView tvListening = ViewBindings.findChildViewById(rootView, id);
      if (tvListening == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new BusActivityCommonListeningResultBinding((ScrollView) rootView, cvResultDetail,
          ivTips, binding_layoutCommonResultHeader3, rvListeningResult, tvListening);
    }
    // Reached only via a break; the resource name of the failed ID becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
