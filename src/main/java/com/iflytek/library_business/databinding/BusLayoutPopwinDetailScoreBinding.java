/*
 * Holds typed references to the views of bus_layout_popwin_detail_score, whose root is a
 * RelativeLayout. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a view tree that already exists. bind looks up each required child by id in a fixed
 * order, stops at the first one that is absent, and throws a NullPointerException naming its
 * resource. Once built, the object only exposes those view instances and keeps no other state.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutPopwinDetailScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout consDetail;

  @NonNull
  public final RelativeLayout rlSentenceDetailScore;

  @NonNull
  public final TextView tvAccuracyScore;

  @NonNull
  public final TextView tvAccuracyScore1;

  @NonNull
  public final TextView tvFluencyScore;

  @NonNull
  public final TextView tvFluencyScore1;

  @NonNull
  public final TextView tvIntegrityScore;

  @NonNull
  public final TextView tvIntegrityScore1;

  @NonNull
  public final TextView tvPracticeCount;

  @NonNull
  public final TextView tvTopScore;

  private BusLayoutPopwinDetailScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout consDetail, @NonNull RelativeLayout rlSentenceDetailScore,
      @NonNull TextView tvAccuracyScore, @NonNull TextView tvAccuracyScore1,
      @NonNull TextView tvFluencyScore, @NonNull TextView tvFluencyScore1,
      @NonNull TextView tvIntegrityScore, @NonNull TextView tvIntegrityScore1,
      @NonNull TextView tvPracticeCount, @NonNull TextView tvTopScore) {
    this.rootView = rootView;
    this.consDetail = consDetail;
    this.rlSentenceDetailScore = rlSentenceDetailScore;
    this.tvAccuracyScore = tvAccuracyScore;
    this.tvAccuracyScore1 = tvAccuracyScore1;
    this.tvFluencyScore = tvFluencyScore;
    this.tvFluencyScore1 = tvFluencyScore1;
    this.tvIntegrityScore = tvIntegrityScore;
    this.tvIntegrityScore1 = tvIntegrityScore1;
    this.tvPracticeCount = tvPracticeCount;
    this.tvTopScore = tvTopScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutPopwinDetailScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutPopwinDetailScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root,
    // while the explicit addView below does the attaching; when attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.bus_layout_popwin_detail_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutPopwinDetailScoreBinding bind(@NonNull View rootView) {
    // Keeps the id of the view currently being looked up, so after a break the message below names
    // exactly the first view that was missing.
    int id;
    missingId: {
      id = R.id.cons_detail;
      ConstraintLayout consDetail = ViewBindings.findChildViewById(rootView, id);
      if (consDetail == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot fail on a missing id, but a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlSentenceDetailScore = (RelativeLayout) rootView;

      id = R.id.tv_accuracy_score;
      TextView tvAccuracyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracyScore == null) {
        break missingId;
      }

      id = R.id.tv_accuracy_score1;
      TextView tvAccuracyScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracyScore1 == null) {
        break missingId;
      }

      id = R.id.tv_fluency_score;
      TextView tvFluencyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFluencyScore == null) {
        break missingId;
      }

      id = R.id.tv_fluency_score1;
      TextView tvFluencyScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFluencyScore1 == null) {
        break missingId;
      }

      id = R.id.tv_integrity_score;
      TextView tvIntegrityScore = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrityScore == null) {
        break missingId;
      }

      id = R.id.tv_integrity_score1;
      TextView tvIntegrityScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrityScore1 == null) {
        break missingId;
      }

      id = R.id.tv_practice_count;
      TextView tvPracticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeCount == null) {
        break missingId;
      }

      id = R.id.tv_top_score;
      TextView tvTopScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopScore == null) {
        break missingId;
      }

      return new BusLayoutPopwinDetailScoreBinding((RelativeLayout) rootView, consDetail,
          rlSentenceDetailScore, tvAccuracyScore, tvAccuracyScore1, tvFluencyScore, tvFluencyScore1,
          tvIntegrityScore, tvIntegrityScore1, tvPracticeCount, tvTopScore);
    }
    // getResourceName turns the int id into its package:type/entry form; for example, if only
    // tv_top_score is absent, every earlier lookup succeeds, id still holds R.id.tv_top_score, and
    // the message ends with id/tv_top_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
