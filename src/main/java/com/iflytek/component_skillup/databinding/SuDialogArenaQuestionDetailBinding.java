/*
 * Holds typed references to the views of su_dialog_arena_question_detail: a close image, a
 * RecyclerView, a question TextView and two Guidelines, all under a ConstraintLayout root. The
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * pass it to bind. bind looks up five children by id in declaration order and fails on the first
 * absent one. dialogRoot is not looked up; it is the root itself, so dialogRoot and getRoot() are
 * the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogArenaQuestionDetailBinding implements ViewBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView detailRv;

  /**
   * Same instance as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView questionTv;

  @NonNull
  private final ConstraintLayout rootView;

  private SuDialogArenaQuestionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView detailRv,
      @NonNull ConstraintLayout dialogRoot, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.detailRv = detailRv;
    this.dialogRoot = dialogRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogArenaQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogArenaQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.su_dialog_arena_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogArenaQuestionDetailBinding bind(@NonNull View rootView) {
    // A missing required view ends the lookup with its id.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.detailRv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is itself the dialogRoot view. A root
      // that is not a ConstraintLayout throws ClassCastException here, after closeIv and detailRv
      // were found.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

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

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      return new SuDialogArenaQuestionDetailBinding((ConstraintLayout) rootView, closeIv, detailRv,
          dialogRoot, guideLine1, guideLine2, questionTv);
    }
    // For example, if guideLine2 is absent, id equals R.id.guideLine2 at the break, and the
    // message is "Missing required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
