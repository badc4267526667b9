/*
 * Wraps the eiken_item_flow_index layout, whose ConstraintLayout root holds one required TextView.
 * inflate builds the tree, and bind checks for that one child, so no labeled block is needed.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenItemFlowIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemIndexTv;

  private EikenItemFlowIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemIndexTv) {
    this.rootView = rootView;
    this.itemIndexTv = itemIndexTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemFlowIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemFlowIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root, then attaches it separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.eiken_item_flow_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemFlowIndexBinding bind(@NonNull View rootView) {
    // With a single child, the lookup and the error report share one branch. A missing itemIndexTv
    // throws a NullPointerException whose message carries the full resource name from
    // getResourceName.
    int id = R.id.itemIndexTv;
    TextView itemIndexTv = ViewBindings.findChildViewById(rootView, id);
    if (itemIndexTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root throws
    // ClassCastException.
    return new EikenItemFlowIndexBinding((ConstraintLayout) rootView, itemIndexTv);
  }
}
