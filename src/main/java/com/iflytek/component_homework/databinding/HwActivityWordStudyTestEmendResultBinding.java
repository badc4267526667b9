/*
 * Holds typed references to the views of the hw_activity_word_study_test_emend_result layout: a
 * RecyclerView and a LeftMarkTextView under a NestedScrollView root. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and builds the holder only if all are
 * present; otherwise it throws with the first missing id's name.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class HwActivityWordStudyTestEmendResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LeftMarkTextView resultTitle;

  private HwActivityWordStudyTestEmendResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwActivityWordStudyTestEmendResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivityWordStudyTestEmendResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so the returned view is
    // always the layout root; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hw_activity_word_study_test_emend_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivityWordStudyTestEmendResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is this layout's
      // NestedScrollView root.
      return new HwActivityWordStudyTestEmendResultBinding((NestedScrollView) rootView,
          recyclerView, resultTitle);
    }
    // Converting the id to its resource name makes the message show the view's name instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
