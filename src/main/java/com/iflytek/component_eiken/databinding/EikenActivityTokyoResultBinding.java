/*
 * Binds the result screen's layout, whose root is a NestedScrollView. It gathers a nested header
 * binding, a results RecyclerView and a LeftMarkTextView title. bind checks them in the order
 * header, list, title and stops at the first absent one. Callers reach the header's own views
 * through layoutCommonResultHeader rather than through this class.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class EikenActivityTokyoResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView; it is kept so callers can reach the scroll view by its layout ID name
   * as well as by getRoot.
   */
  @NonNull
  public final NestedScrollView csvResult;

  /**
   * A binding, not a View: it wraps the header found under rootView, so header children are
   * reached through its fields.
   */
  @NonNull
  public final BusCommonResultHeader1Binding layoutCommonResultHeader;

  @NonNull
  public final RecyclerView layoutResultRv;

  @NonNull
  public final LeftMarkTextView resultTitle;

  private EikenActivityTokyoResultBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView csvResult,
      @NonNull BusCommonResultHeader1Binding layoutCommonResultHeader,
      @NonNull RecyclerView layoutResultRv, @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.csvResult = csvResult;
    this.layoutCommonResultHeader = layoutCommonResultHeader;
    this.layoutResultRv = layoutResultRv;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityTokyoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityTokyoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eiken_activity_tokyo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityTokyoResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root itself is the scroll view. It can never be missing,
      // though a root of another type throws ClassCastException here.
      NestedScrollView csvResult = (NestedScrollView) rootView;

      id = R.id.layoutCommonResultHeader;
      View layoutCommonResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found. So any failure inside
      // BusCommonResultHeader1Binding.bind surfaces before the list and title are checked.
      BusCommonResultHeader1Binding binding_layoutCommonResultHeader = BusCommonResultHeader1Binding.bind(layoutCommonResultHeader);

      id = R.id.layoutResultRv;
      RecyclerView layoutResultRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultRv == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      return new EikenActivityTokyoResultBinding((NestedScrollView) rootView, csvResult,
          binding_layoutCommonResultHeader, layoutResultRv, resultTitle);
    }
    // If both the list and the title were absent, only layoutResultRv would be named, since id
    // stops at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
