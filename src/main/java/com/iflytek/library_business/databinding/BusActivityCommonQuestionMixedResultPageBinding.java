/*
 * Binds the bus_activity_common_question_mixed_result_page layout to final typed fields. These
 * cover two RecyclerViews (itemRv and partInfoRv), a MaterialCardView named partInfoRoot, a header
 * FrameLayout and a title. inflate builds the tree and passes the root to bind, which checks the
 * five ids in order and constructs the binding only when all of them exist. The first absent id
 * ends bind with a NullPointerException that carries its resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class BusActivityCommonQuestionMixedResultPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RecyclerView itemRv;

  /**
   * Looked up separately from partInfoRv. bind checks only that both exist under the root, not
   * that one lies inside the other.
   */
  @NonNull
  public final MaterialCardView partInfoRoot;

  @NonNull
  public final RecyclerView partInfoRv;

  @NonNull
  public final LeftMarkTextView resultTitle;

  private BusActivityCommonQuestionMixedResultPageBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout headerContainer, @NonNull RecyclerView itemRv,
      @NonNull MaterialCardView partInfoRoot, @NonNull RecyclerView partInfoRv,
      @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.itemRv = itemRv;
    this.partInfoRoot = partInfoRoot;
    this.partInfoRv = partInfoRv;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonQuestionMixedResultPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonQuestionMixedResultPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, since with attach true it would return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.bus_activity_common_question_mixed_result_page, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonQuestionMixedResultPageBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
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

      id = R.id.partInfoRoot;
      MaterialCardView partInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (partInfoRoot == null) {
        break missingId;
      }

      id = R.id.partInfoRv;
      RecyclerView partInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (partInfoRv == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups pass; the cast fails with a ClassCastException if the
      // root is not a NestedScrollView.
      return new BusActivityCommonQuestionMixedResultPageBinding((NestedScrollView) rootView,
          headerContainer, itemRv, partInfoRoot, partInfoRv, resultTitle);
    }
    // If both RecyclerViews are missing, itemRv is named, because it is checked before partInfoRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
