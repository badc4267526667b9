/*
 * Binds the bus_activity_common_reading_comprehension_result layout, rooted at a plain ScrollView,
 * to typed fields. These are a CardView, an ImageView, an EpoxyRecyclerView and a nested header
 * binding. inflate builds the tree and calls bind, which looks up four ids in order. For the
 * header, bind finds the view with that id and hands it to BusCommonResultHeader3Binding.bind,
 * whose result is kept in layoutCommonResultHeader3. A missing id throws a NullPointerException
 * that names it.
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

public final class BusActivityCommonReadingComprehensionResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvResultDetail;

  @NonNull
  public final ImageView ivTips;

  /**
   * A nested binding rather than a view, built by passing the view found under
   * R.id.layoutCommonResultHeader3 to BusCommonResultHeader3Binding.bind.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  @NonNull
  public final EpoxyRecyclerView rvReadingComprehensionResult;

  private BusActivityCommonReadingComprehensionResultBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvResultDetail, @NonNull ImageView ivTips,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3,
      @NonNull EpoxyRecyclerView rvReadingComprehensionResult) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.ivTips = ivTips;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
    this.rvReadingComprehensionResult = rvReadingComprehensionResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonReadingComprehensionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonReadingComprehensionResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout's own root, which bind then casts to
    // ScrollView.
    View root = inflater.inflate(R.layout.bus_activity_common_reading_comprehension_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonReadingComprehensionResultBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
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
      // Binds the header before rvReadingComprehensionResult is looked up. Anything this nested
      // call throws is not caught here, so it leaves bind without passing through the missing-id
      // message below.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      id = R.id.rvReadingComprehensionResult;
      EpoxyRecyclerView rvReadingComprehensionResult = ViewBindings.findChildViewById(rootView, id);
      if (rvReadingComprehensionResult == null) {
        break missingId;
      }

      // The root is cast to ScrollView, not NestedScrollView as in the other result pages, and
      // fails with a ClassCastException for any other root type.
      return new BusActivityCommonReadingComprehensionResultBinding((ScrollView) rootView,
          cvResultDetail, ivTips, binding_layoutCommonResultHeader3, rvReadingComprehensionResult);
    }
    // For example, a layout lacking only the list reports rvReadingComprehensionResult, because id
    // was set to it just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
