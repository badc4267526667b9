/*
 * Binds the bus_aty_common_selfunderstanding_filling_result layout to a RecyclerView, a title
 * TextView and a nested BusCommonResultHeader4Binding under a NestedScrollView root. Either
 * inflate overload inflates and then calls bind. bind resolves the three views in order and
 * returns an immutable instance, or throws NullPointerException naming the first missing id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAtyCommonSelfunderstandingFillingResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView busSufResultRv;

  @NonNull
  public final TextView busSufResultTitle;

  /**
   * Holds the header as its own binding, so its children are reached through this object.
   */
  @NonNull
  public final BusCommonResultHeader4Binding layoutCommonResultHeader4;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private BusAtyCommonSelfunderstandingFillingResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView busSufResultRv, @NonNull TextView busSufResultTitle,
      @NonNull BusCommonResultHeader4Binding layoutCommonResultHeader4) {
    this.rootView = rootView;
    this.busSufResultRv = busSufResultRv;
    this.busSufResultTitle = busSufResultTitle;
    this.layoutCommonResultHeader4 = layoutCommonResultHeader4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonSelfunderstandingFillingResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAtyCommonSelfunderstandingFillingResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bus_aty_common_selfunderstanding_filling_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonSelfunderstandingFillingResultBinding bind(@NonNull View rootView) {
    int id;
    // The order is list, title, header: a layout lacking both the title and the header reports
    // only the title, because the first break ends the search.
    missingId: {
      id = R.id.busSufResultRv;
      RecyclerView busSufResultRv = ViewBindings.findChildViewById(rootView, id);
      if (busSufResultRv == null) {
        break missingId;
      }

      id = R.id.busSufResultTitle;
      TextView busSufResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (busSufResultTitle == null) {
        break missingId;
      }

      id = R.id.layoutCommonResultHeader4;
      // The header is found as a plain View and wrapped by BusCommonResultHeader4Binding.bind only
      // if the lookup succeeded.
      View layoutCommonResultHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader4 == null) {
        break missingId;
      }
      BusCommonResultHeader4Binding binding_layoutCommonResultHeader4 = BusCommonResultHeader4Binding.bind(layoutCommonResultHeader4);

      // Casting assumes a NestedScrollView root; any other root type throws ClassCastException.
      return new BusAtyCommonSelfunderstandingFillingResultBinding((NestedScrollView) rootView,
          busSufResultRv, busSufResultTitle, binding_layoutCommonResultHeader4);
    }
    // id still holds the failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
