/*
 * Binds a score row whose root is a LinearLayout holding three text views for accuracy, fluency
 * and integrity. inflate creates the view and delegates to bind. bind treats the root itself as
 * llScore, then finds tv_accuracy, tv_fluent and tv_integrity in that order. The first missing id
 * ends the lookup with a NullPointerException naming it.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusWordListDimensionScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvFluent;

  @NonNull
  public final TextView tvIntegrity;

  private BusWordListDimensionScoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScore, @NonNull TextView tvAccuracy, @NonNull TextView tvFluent,
      @NonNull TextView tvIntegrity) {
    this.rootView = rootView;
    this.llScore = llScore;
    this.tvAccuracy = tvAccuracy;
    this.tvFluent = tvFluent;
    this.tvIntegrity = tvIntegrity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusWordListDimensionScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusWordListDimensionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is left to the step below. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bus_word_list_dimension_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusWordListDimensionScoreBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // llScore needs no lookup because it is the root, so llScore and getRoot() return the same
      // object. A root of another type fails this cast before any id is checked.
      LinearLayout llScore = (LinearLayout) rootView;

      // The resource ids use underscore names while the fields are camel-case, so a missing view
      // is reported in the underscore form, ending in id/tv_accuracy.
      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_fluent;
      TextView tvFluent = ViewBindings.findChildViewById(rootView, id);
      if (tvFluent == null) {
        break missingId;
      }

      id = R.id.tv_integrity;
      TextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrity == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llScore, after all three text views
      // were found.
      return new BusWordListDimensionScoreBinding((LinearLayout) rootView, llScore, tvAccuracy,
          tvFluent, tvIntegrity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
