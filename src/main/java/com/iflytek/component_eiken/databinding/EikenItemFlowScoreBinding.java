/*
 * Wraps the eiken_item_flow_score layout: a ConstraintLayout root with one required TextView,
 * built by inflate and checked by bind before the private constructor stores it.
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

public final class EikenItemFlowScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContentScoreTv;

  private EikenItemFlowScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContentScoreTv) {
    this.rootView = rootView;
    this.itemContentScoreTv = itemContentScoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemFlowScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so the root's layout_* attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemFlowScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return this layout's root rather than the parent; addView attaches
    // it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.eiken_item_flow_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemFlowScoreBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block. If itemContentScoreTv is absent, the message names
    // package:id/itemContentScoreTv through getResourceName.
    int id = R.id.itemContentScoreTv;
    TextView itemContentScoreTv = ViewBindings.findChildViewById(rootView, id);
    if (itemContentScoreTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects a ConstraintLayout root; any other type throws ClassCastException.
    return new EikenItemFlowScoreBinding((ConstraintLayout) rootView, itemContentScoreTv);
  }
}
