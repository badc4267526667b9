/*
 * Gives typed access to the views of the su_item_pk_write_result_detail layout, with one user
 * answer and one opponent answer, each paired with a status icon and aligned by five guidelines.
 * Both inflate overloads build the view tree from that layout and hand its root to bind. bind
 * looks up each required child by ID in a fixed order. It either returns a holder with every field
 * set, or throws naming the first ID it could not find. Every field is final and is set once in
 * the private constructor, so a holder never points at different views later.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemPkWriteResultDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five guidelines are required like the visible views, so bind fails if the layout drops any
   * one of them, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final Guideline guideLine5;

  @NonNull
  public final ImageView opponentAnswerStatusIv;

  @NonNull
  public final TextView opponentAnswerTv;

  @NonNull
  public final ImageView userAnswerStatusIv;

  @NonNull
  public final TextView userAnswerTv;

  private SuItemPkWriteResultDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLine4, @NonNull Guideline guideLine5,
      @NonNull ImageView opponentAnswerStatusIv, @NonNull TextView opponentAnswerTv,
      @NonNull ImageView userAnswerStatusIv, @NonNull TextView userAnswerTv) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.guideLine5 = guideLine5;
    this.opponentAnswerStatusIv = opponentAnswerStatusIv;
    this.opponentAnswerTv = opponentAnswerTv;
    this.userAnswerStatusIv = userAnswerStatusIv;
    this.userAnswerTv = userAnswerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML have no container to resolve
   * against; use the three-argument form when the item goes into a ViewGroup.
   */
  @NonNull
  public static SuItemPkWriteResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemPkWriteResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attachToParent
    // is forced false here. Attaching by hand below keeps the returned view the inflated root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.su_item_pk_write_result_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemPkWriteResultDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID just searched.
    // Falling off the end of the block means all nine views were found.
    missingId: {
      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guideLine4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.guideLine5;
      Guideline guideLine5 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine5 == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-ID error.
      return new SuItemPkWriteResultDetailBinding((ConstraintLayout) rootView, guideLine1,
          guideLine2, guideLine3, guideLine4, guideLine5, opponentAnswerStatusIv,
          opponentAnswerTv, userAnswerStatusIv, userAnswerTv);
    }
    // Lookups stop at the first failure, so only one missing view is reported. For example, if
    // both userAnswerTv and userAnswerStatusIv are absent, only userAnswerStatusIv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
