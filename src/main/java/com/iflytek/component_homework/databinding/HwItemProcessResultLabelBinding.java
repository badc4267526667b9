/*
 * Holds typed references to the ConstraintLayout root and two text views of the
 * hw_item_process_result_label layout, so callers skip repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves explanationTv first, then indexTv,
 * and builds the holder. bind can also be called on its own for a view that was inflated
 * elsewhere. All references are final and are set once, in the private constructor.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwItemProcessResultLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explanationTv;

  @NonNull
  public final TextView indexTv;

  private HwItemProcessResultLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explanationTv, @NonNull TextView indexTv) {
    this.rootView = rootView;
    this.explanationTv = explanationTv;
    this.indexTv = indexTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no LayoutParams, so whoever adds the view sets
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params without
    // adding the view. Adding happens separately below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.hw_item_process_result_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultLabelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.explanationTv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the missing-view error.
      return new HwItemProcessResultLabelBinding((ConstraintLayout) rootView, explanationTv,
          indexTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
