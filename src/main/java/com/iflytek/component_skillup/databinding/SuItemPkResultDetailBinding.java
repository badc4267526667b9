/*
 * Gives typed access to every view in the su_item_pk_result_detail card: a MaterialCardView root
 * holding the question index, the content text with its translation and audio icon, and answer,
 * status, background, time and title views for the user and opponent sides. inflate produces the
 * tree detached and optionally attaches it. bind then looks up fourteen children by ID in a fixed
 * order and builds the holder only if all of them are present. The first absent ID stops the
 * search and is reported by resource name in a NullPointerException.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;

public final class SuItemPkResultDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The fourteen child fields are declared, passed to the constructor and looked up in bind in the
   * same order, and all three must stay in step. Many neighboring constructor parameters share a
   * type, so a misordered argument still compiles and binds the wrong view to a field.
   */
  @NonNull
  public final ImageView contentAudioIv;

  @NonNull
  public final TextView contentOriginalTv;

  @NonNull
  public final TextView contentTranslationTv;

  @NonNull
  public final ImageView opponentAnswerStatusIv;

  @NonNull
  public final TextView opponentAnswerTv;

  @NonNull
  public final TextView opponentCostTimeTv;

  @NonNull
  public final TextView opponentTitleTv;

  @NonNull
  public final TextView questionIndexTv;

  @NonNull
  public final ImageView rivalAnswerBg;

  @NonNull
  public final ImageView userAnswerBg;

  @NonNull
  public final ImageView userAnswerStatusIv;

  @NonNull
  public final TextView userAnswerTv;

  @NonNull
  public final TextView userCostTimeTv;

  @NonNull
  public final TextView userTitleTv;

  /**
   * Private, so instances come only from bind, which supplies each argument as a found, non-null
   * view.
   */
  private SuItemPkResultDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView contentAudioIv, @NonNull TextView contentOriginalTv,
      @NonNull TextView contentTranslationTv, @NonNull ImageView opponentAnswerStatusIv,
      @NonNull TextView opponentAnswerTv, @NonNull TextView opponentCostTimeTv,
      @NonNull TextView opponentTitleTv, @NonNull TextView questionIndexTv,
      @NonNull ImageView rivalAnswerBg, @NonNull ImageView userAnswerBg,
      @NonNull ImageView userAnswerStatusIv, @NonNull TextView userAnswerTv,
      @NonNull TextView userCostTimeTv, @NonNull TextView userTitleTv) {
    this.rootView = rootView;
    this.contentAudioIv = contentAudioIv;
    this.contentOriginalTv = contentOriginalTv;
    this.contentTranslationTv = contentTranslationTv;
    this.opponentAnswerStatusIv = opponentAnswerStatusIv;
    this.opponentAnswerTv = opponentAnswerTv;
    this.opponentCostTimeTv = opponentCostTimeTv;
    this.opponentTitleTv = opponentTitleTv;
    this.questionIndexTv = questionIndexTv;
    this.rivalAnswerBg = rivalAnswerBg;
    this.userAnswerBg = userAnswerBg;
    this.userAnswerStatusIv = userAnswerStatusIv;
    this.userAnswerTv = userAnswerTv;
    this.userCostTimeTv = userCostTimeTv;
    this.userTitleTv = userTitleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemPkResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the card is inflated without parent layout parameters and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemPkResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the returned binding always wraps
    // the card root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.su_item_pk_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemPkResultDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported if its view is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view just searched.
    // For example, if opponentTitleTv is missing, contentAudioIv through opponentCostTimeTv have
    // already been found, the remaining seven lookups are skipped and the message names
    // opponentTitleTv.
    missingId: {
      id = R.id.contentAudioIv;
      // findChildViewById searches the root's descendants but not the root itself, and it returns
      // null when the root is not a ViewGroup.
      ImageView contentAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (contentAudioIv == null) {
        break missingId;
      }

      id = R.id.contentOriginalTv;
      // The generic result is assigned to a typed local, so a view of an unrelated class under
      // this ID fails with ClassCastException here rather than taking the missing-view path.
      TextView contentOriginalTv = ViewBindings.findChildViewById(rootView, id);
      if (contentOriginalTv == null) {
        break missingId;
      }

      id = R.id.contentTranslationTv;
      TextView contentTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTranslationTv == null) {
        break missingId;
      }

      id = R.id.opponentAnswerStatusIv;
      ImageView opponentAnswerStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (opponentAnswerStatusIv == null) {
        break missingId;
      }

      id = R.id.opponentAnswerTv;
      TextView opponentAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentAnswerTv == null) {
        break missingId;
      }

      id = R.id.opponentCostTimeTv;
      TextView opponentCostTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentCostTimeTv == null) {
        break missingId;
      }

      id = R.id.opponentTitleTv;
      TextView opponentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (opponentTitleTv == null) {
        break missingId;
      }

      id = R.id.questionIndexTv;
      TextView questionIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (questionIndexTv == null) {
        break missingId;
      }

      id = R.id.rivalAnswerBg;
      ImageView rivalAnswerBg = ViewBindings.findChildViewById(rootView, id);
      if (rivalAnswerBg == null) {
        break missingId;
      }

      id = R.id.userAnswerBg;
      ImageView userAnswerBg = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerBg == null) {
        break missingId;
      }

      id = R.id.userAnswerStatusIv;
      ImageView userAnswerStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerStatusIv == null) {
        break missingId;
      }

      id = R.id.userAnswerTv;
      TextView userAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerTv == null) {
        break missingId;
      }

      id = R.id.userCostTimeTv;
      TextView userCostTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (userCostTimeTv == null) {
        break missingId;
      }

      id = R.id.userTitleTv;
      TextView userTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userTitleTv == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the root is cast to MaterialCardView, which the layout
      // must have at its top.
      return new SuItemPkResultDetailBinding((MaterialCardView) rootView, contentAudioIv,
          contentOriginalTv, contentTranslationTv, opponentAnswerStatusIv, opponentAnswerTv,
          opponentCostTimeTv, opponentTitleTv, questionIndexTv, rivalAnswerBg, userAnswerBg,
          userAnswerStatusIv, userAnswerTv, userCostTimeTv, userTitleTv);
    }
    // Reached only by a break; getResourceName gives the qualified name of the id left by the
    // failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
