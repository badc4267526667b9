/*
 * Binds the eiken_item_flow_dimension layout to typed fields. Both inflate overloads end in bind,
 * which resolves six required children below a ConstraintLayout root and passes them to the
 * private constructor. If the layout is missing any of them, bind fails at once with a
 * NullPointerException that names the missing id, instead of returning a binding with null fields.
 * The root stays private and is reachable only through getRoot.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenItemFlowDimensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView completionText;

  @NonNull
  public final LinearLayout dimensionScoreColorRoot;

  @NonNull
  public final LinearLayout dimensionScoreRoot;

  /**
   * Typed as plain View, so a view of any class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView fluencyText;

  private EikenItemFlowDimensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accuracyText, @NonNull TextView completionText,
      @NonNull LinearLayout dimensionScoreColorRoot, @NonNull LinearLayout dimensionScoreRoot,
      @NonNull View dividerLine, @NonNull TextView fluencyText) {
    this.rootView = rootView;
    this.accuracyText = accuracyText;
    this.completionText = completionText;
    this.dimensionScoreColorRoot = dimensionScoreColorRoot;
    this.dimensionScoreRoot = dimensionScoreRoot;
    this.dividerLine = dividerLine;
    this.fluencyText = fluencyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemFlowDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemFlowDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the new root rather than the parent. A given parent
    // only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.eiken_item_flow_dimension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemFlowDimensionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's id. Lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.accuracyText;
      TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
      if (accuracyText == null) {
        break missingId;
      }

      id = R.id.completionText;
      TextView completionText = ViewBindings.findChildViewById(rootView, id);
      if (completionText == null) {
        break missingId;
      }

      id = R.id.dimensionScoreColorRoot;
      LinearLayout dimensionScoreColorRoot = ViewBindings.findChildViewById(rootView, id);
      if (dimensionScoreColorRoot == null) {
        break missingId;
      }

      id = R.id.dimensionScoreRoot;
      LinearLayout dimensionScoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (dimensionScoreRoot == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fluencyText;
      TextView fluencyText = ViewBindings.findChildViewById(rootView, id);
      if (fluencyText == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout, matching the rootView
      // field.
      return new EikenItemFlowDimensionBinding((ConstraintLayout) rootView, accuracyText,
          completionText, dimensionScoreColorRoot, dimensionScoreRoot, dividerLine, fluencyText);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, a missing
    // divider gives package:id/dividerLine, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
