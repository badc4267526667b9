/*
 * Wraps the su_layout_word_study_add_plan layout, a ConstraintLayout root with an image and a text
 * view. inflate passes the new view to bind, which finds wsAddPlanIv and then wsNoDataText by id.
 * bind breaks out at the first missing view and throws a NullPointerException naming it; otherwise
 * it builds the binding with both fields set.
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

public final class SuLayoutWordStudyAddPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView wsAddPlanIv;

  @NonNull
  public final TextView wsNoDataText;

  private SuLayoutWordStudyAddPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView wsAddPlanIv, @NonNull TextView wsNoDataText) {
    this.rootView = rootView;
    this.wsAddPlanIv = wsAddPlanIv;
    this.wsNoDataText = wsNoDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutWordStudyAddPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutWordStudyAddPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater never attaches the view itself. The view
    // is added by addView below only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.su_layout_word_study_add_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutWordStudyAddPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wsAddPlanIv;
      ImageView wsAddPlanIv = ViewBindings.findChildViewById(rootView, id);
      if (wsAddPlanIv == null) {
        break missingId;
      }

      id = R.id.wsNoDataText;
      TextView wsNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (wsNoDataText == null) {
        break missingId;
      }

      // The root has no public field of its own; it is cast here and reached only through getRoot.
      // A root that is not a ConstraintLayout throws ClassCastException.
      return new SuLayoutWordStudyAddPlanBinding((ConstraintLayout) rootView, wsAddPlanIv,
          wsNoDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
