/*
 * Connects the bus_activity_common_grammar_select_result layout to typed fields: a ScrollView
 * root, a CardView, a tips ImageView, a nested header binding and an EpoxyRecyclerView. Either
 * inflate overload parses the layout and delegates to bind. bind finds each child in turn, binds
 * the header through BusCommonResultHeader3Binding, and builds the object once all four are
 * present. A missing child aborts with a NullPointerException that names its resource.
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

public final class BusActivityCommonGrammarSelectResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvResultDetail;

  @NonNull
  public final ImageView ivTips;

  /**
   * A nested binding, not a View, so the header's own child views are reached through it.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  @NonNull
  public final EpoxyRecyclerView rvGrammarSelectResult;

  private BusActivityCommonGrammarSelectResultBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvResultDetail, @NonNull ImageView ivTips,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3,
      @NonNull EpoxyRecyclerView rvGrammarSelectResult) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.ivTips = ivTips;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
    this.rvGrammarSelectResult = rvGrammarSelectResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonGrammarSelectResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonGrammarSelectResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. When attachToParent is
    // true, the root is added to parent manually, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bus_activity_common_grammar_select_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonGrammarSelectResultBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so it tells the exception which view is missing. For example, if
    // ivTips is absent, cvResultDetail is found, id stays R.id.ivTips, the message names ivTips,
    // and the header and list are never searched.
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
      // Executes only once the header view exists. If it throws, rvGrammarSelectResult is never
      // looked up.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      id = R.id.rvGrammarSelectResult;
      EpoxyRecyclerView rvGrammarSelectResult = ViewBindings.findChildViewById(rootView, id);
      if (rvGrammarSelectResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ScrollView.
      return new BusActivityCommonGrammarSelectResultBinding((ScrollView) rootView, cvResultDetail,
          ivTips, binding_layoutCommonResultHeader3, rvGrammarSelectResult);
    }
    // Reached only through a break; getResourceName expands the missing ID into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
