/*
 * Wraps the su_popup_word_study_plan_action layout, a ConstraintLayout root holding
 * collapseArrowIv, deletePlanTv and editPlanTv. Both inflate overloads end in bind, which finds
 * the three children by id in that order. bind breaks out at the first missing child and throws a
 * NullPointerException carrying its resource name. Otherwise it builds the binding with all three
 * fields set and keeps the root for getRoot.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuPopupWordStudyPlanActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseArrowIv;

  @NonNull
  public final TextView deletePlanTv;

  @NonNull
  public final TextView editPlanTv;

  private SuPopupWordStudyPlanActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseArrowIv, @NonNull TextView deletePlanTv,
      @NonNull TextView editPlanTv) {
    this.rootView = rootView;
    this.collapseArrowIv = collapseArrowIv;
    this.deletePlanTv = deletePlanTv;
    this.editPlanTv = editPlanTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuPopupWordStudyPlanActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuPopupWordStudyPlanActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters while the caller decides on
    // attachment; when attachToParent is true the view is added below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.su_popup_word_study_plan_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuPopupWordStudyPlanActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.collapseArrowIv;
      ImageView collapseArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrowIv == null) {
        break missingId;
      }

      id = R.id.deletePlanTv;
      TextView deletePlanTv = ViewBindings.findChildViewById(rootView, id);
      if (deletePlanTv == null) {
        break missingId;
      }

      id = R.id.editPlanTv;
      TextView editPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (editPlanTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new SuPopupWordStudyPlanActionBinding((ConstraintLayout) rootView, collapseArrowIv,
          deletePlanTv, editPlanTv);
    }
    // For example, if editPlanTv is absent, id holds R.id.editPlanTv here and the message ends
    // with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
