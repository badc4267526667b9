/*
 * Binds the hw_item_process_result_passage_score layout: accuracy, completion and fluency text
 * views, a label text view, two LinearLayout containers and a divider view. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves the seven children in a fixed
 * order and only then wraps the root as a ConstraintLayout. The holder cannot change after
 * construction; to bind a different view tree, call bind again to get a new instance.
 */
package com.iflytek.component_homework.databinding;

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

import com.iflytek.component_homework.R;

public final class HwItemProcessResultPassageScoreBinding implements ViewBinding {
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
   * Typed only as View, so callers need a cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView fluencyText;

  @NonNull
  public final TextView passageLabelTv;

  /**
   * Private, so instances come only from bind, which passes non-null values for all eight
   * arguments.
   */
  private HwItemProcessResultPassageScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accuracyText, @NonNull TextView completionText,
      @NonNull LinearLayout dimensionScoreColorRoot, @NonNull LinearLayout dimensionScoreRoot,
      @NonNull View dividerLine, @NonNull TextView fluencyText, @NonNull TextView passageLabelTv) {
    this.rootView = rootView;
    this.accuracyText = accuracyText;
    this.completionText = completionText;
    this.dimensionScoreColorRoot = dimensionScoreColorRoot;
    this.dimensionScoreRoot = dimensionScoreRoot;
    this.dividerLine = dividerLine;
    this.fluencyText = fluencyText;
    this.passageLabelTv = passageLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultPassageScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the inflater, and the caller supplies
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultPassageScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_process_result_passage_score, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultPassageScoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id always holds the one being checked, so only the first
      // absent view is reported. For example, if both completionText and fluencyText were absent,
      // only completionText would be named.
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

      id = R.id.passageLabelTv;
      TextView passageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (passageLabelTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups. A root of another type fails here
      // with ClassCastException.
      return new HwItemProcessResultPassageScoreBinding((ConstraintLayout) rootView, accuracyText,
          completionText, dimensionScoreColorRoot, dimensionScoreRoot, dividerLine, fluencyText,
          passageLabelTv);
    }
    // Example: if dividerLine is absent, id still equals R.id.dividerLine when the block is left.
    // getResourceName turns it into the package:id/dividerLine form, and the message is the fixed
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
