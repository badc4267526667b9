/*
 * Binds the su_activity_pkwrite_result_detail layout's nine required child views to final fields.
 * inflate loads the layout and passes its root to bind. bind looks up each id in turn and either
 * constructs the binding or throws, naming the first id it could not find. The views pair user and
 * opponent titles and backgrounds around a divider line, next to a MaterialCardView, an answer
 * RecyclerView, a result title and a return image.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;

public final class SuActivityPkwriteResultDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView answerRoot;

  @NonNull
  public final RecyclerView answerRv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View opponentAnswerBg;

  @NonNull
  public final TextView opponentTitleTv;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final View userAnswerBg;

  @NonNull
  public final TextView userTitleTv;

  @NonNull
  public final ImageView writeReturn;

  /**
   * Private; instances come only from bind, after every lookup has returned a view.
   */
  private SuActivityPkwriteResultDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView answerRoot, @NonNull RecyclerView answerRv,
      @NonNull View dividerLine, @NonNull View opponentAnswerBg,
      @NonNull TextView opponentTitleTv, @NonNull TextView resultTitle, @NonNull View userAnswerBg,
      @NonNull TextView userTitleTv, @NonNull ImageView writeReturn) {
    this.rootView = rootView;
    this.answerRoot = answerRoot;
    this.answerRv = answerRv;
    this.dividerLine = dividerLine;
    this.opponentAnswerBg = opponentAnswerBg;
    this.opponentTitleTv = opponentTitleTv;
    this.resultTitle = resultTitle;
    this.userAnswerBg = userAnswerBg;
    this.userTitleTv = userTitleTv;
    this.writeReturn = writeReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPkwriteResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPkwriteResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the root is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.su_activity_pkwrite_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPkwriteResultDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When several views are missing, only the earliest in this order is reported; for example,
    // missing answerRv and writeReturn reports answerRv.
    missingId: {
      id = R.id.answerRoot;
      // If the view at this id is not a MaterialCardView, the typed lookup throws
      // ClassCastException rather than the missing-id error.
      MaterialCardView answerRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerRoot == null) {
        break missingId;
      }

      id = R.id.answerRv;
      RecyclerView answerRv = ViewBindings.findChildViewById(rootView, id);
      if (answerRv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.opponentAnswerBg;
      View opponentAnswerBg = ViewBindings.findChildViewById(rootView, id);
      if (opponentAnswerBg == null) {
        break missingId;
      }

      id = R.id.opponentTitleTv;
      TextView opponentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentTitleTv == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.userAnswerBg;
      View userAnswerBg = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerBg == null) {
        break missingId;
      }

      id = R.id.userTitleTv;
      TextView userTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userTitleTv == null) {
        break missingId;
      }

      id = R.id.writeReturn;
      ImageView writeReturn = ViewBindings.findChildViewById(rootView, id);
      if (writeReturn == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all nine children are found, so a
      // wrongly typed root fails last.
      return new SuActivityPkwriteResultDetailBinding((ConstraintLayout) rootView, answerRoot,
          answerRv, dividerLine, opponentAnswerBg, opponentTitleTv, resultTitle, userAnswerBg,
          userTitleTv, writeReturn);
    }
    // Turns the numeric id into its resource name so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
