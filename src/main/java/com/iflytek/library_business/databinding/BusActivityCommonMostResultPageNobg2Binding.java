/*
 * Binds the bus_activity_common_most_result_page_nobg2 layout to final typed fields for a header
 * FrameLayout, an EasyPopImageView, a second FrameLayout named resultContainer and a title. Unlike
 * the other most-result layouts, it has no list view. inflate creates the tree and calls bind.
 * bind looks up the four ids in order and throws a NullPointerException naming the first one not
 * found; otherwise it calls the private constructor.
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

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.EasyPopImageView;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class BusActivityCommonMostResultPageNobg2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final EasyPopImageView ivTips;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final LeftMarkTextView resultTitle;

  /**
   * Only bind calls this, and only with all four views already found, so every field is non-null
   * from construction on.
   */
  private BusActivityCommonMostResultPageNobg2Binding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout headerContainer, @NonNull EasyPopImageView ivTips,
      @NonNull FrameLayout resultContainer, @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivTips = ivTips;
    this.resultContainer = resultContainer;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonMostResultPageNobg2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonMostResultPageNobg2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_activity_common_most_result_page_nobg2, parent, false);
    if (attachToParent) {
      // Added after inflation instead of letting the inflater attach, because attaching there
      // would return the parent, not the layout root that bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonMostResultPageNobg2Binding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivTips;
      EasyPopImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a NestedScrollView.
      return new BusActivityCommonMostResultPageNobg2Binding((NestedScrollView) rootView,
          headerContainer, ivTips, resultContainer, resultTitle);
    }
    // Reached only through break; if headerContainer and resultContainer are both missing, the
    // message names headerContainer, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
