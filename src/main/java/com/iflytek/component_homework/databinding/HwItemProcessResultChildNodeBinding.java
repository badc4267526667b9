/*
 * Wraps the hw_item_process_result_child_node layout, a ConstraintLayout with a RecyclerView,
 * multiItemRv. Only that RecyclerView is looked up by id. The public conTitle field is the root
 * cast, so conTitle and getRoot return the same view.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwItemProcessResultChildNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child layout.
   */
  @NonNull
  public final ConstraintLayout conTitle;

  @NonNull
  public final RecyclerView multiItemRv;

  private HwItemProcessResultChildNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conTitle, @NonNull RecyclerView multiItemRv) {
    this.rootView = rootView;
    this.conTitle = conTitle;
    this.multiItemRv = multiItemRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultChildNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultChildNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root is returned; attaching happens through addView and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hw_item_process_result_child_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultChildNodeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a view that is not a ConstraintLayout fails with
    // ClassCastException before a missing multiItemRv could be reported.
    ConstraintLayout conTitle = (ConstraintLayout) rootView;

    int id = R.id.multiItemRv;
    RecyclerView multiItemRv = ViewBindings.findChildViewById(rootView, id);
    if (multiItemRv == null) {
      // Only multiItemRv can be missing here, so its id is the one named.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HwItemProcessResultChildNodeBinding((ConstraintLayout) rootView, conTitle,
        multiItemRv);
  }
}
