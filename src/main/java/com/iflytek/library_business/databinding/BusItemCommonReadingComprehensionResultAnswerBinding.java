/*
 * Gives typed access to the views of the bus_item_common_reading_comprehension_result_answer
 * layout. Both inflate overloads end in bind. bind looks up seventeen children by id in a fixed
 * order and wraps the translationRoot view in its own BusLayoutCommonTranslationBinding. Only
 * after all of that does it call the private constructor. Because bind is the only caller of that
 * constructor, an instance exists only when every lookup succeeded, and it holds nothing but these
 * final references.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusItemCommonReadingComprehensionResultAnswerBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, so callers reach the top of the tree without a
   * separate lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ConstraintLayout llAnswer;

  @NonNull
  public final ImageView questionImageIv;

  @NonNull
  public final ImageView translationImageIv;

  /**
   * Holds a nested binding over the translationRoot subtree rather than a raw View, so callers go
   * through that binding to reach its parts.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerText;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvChooseText;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ConstraintLayout userAnswerRoot;

  @NonNull
  public final ConstraintLayout userAnswerStatus;

  /**
   * Private, so bind is the only way to build an instance, and each argument it receives has
   * already passed a null check there.
   */
  private BusItemCommonReadingComprehensionResultAnswerBinding(@NonNull
      ConstraintLayout rootView, @NonNull ImageView ivAnswer, @NonNull ImageView ivChecked,
      @NonNull ImageView ivChoose, @NonNull ConstraintLayout llAnswer,
      @NonNull ImageView questionImageIv, @NonNull ImageView translationImageIv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerText, @NonNull TextView tvChoose, @NonNull TextView tvChooseText,
      @NonNull TextView tvContentTrans, @NonNull TextView tvExplanation, @NonNull TextView tvIndex,
      @NonNull TextView tvQuestion, @NonNull ConstraintLayout userAnswerRoot,
      @NonNull ConstraintLayout userAnswerStatus) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivChecked = ivChecked;
    this.ivChoose = ivChoose;
    this.llAnswer = llAnswer;
    this.questionImageIv = questionImageIv;
    this.translationImageIv = translationImageIv;
    this.translationRoot = translationRoot;
    this.tvAnswer = tvAnswer;
    this.tvAnswerText = tvAnswerText;
    this.tvChoose = tvChoose;
    this.tvChooseText = tvChooseText;
    this.tvContentTrans = tvContentTrans;
    this.tvExplanation = tvExplanation;
    this.tvIndex = tvIndex;
    this.tvQuestion = tvQuestion;
    this.userAnswerRoot = userAnswerRoot;
    this.userAnswerStatus = userAnswerStatus;
  }

  /**
   * Returns the view that bind received. After inflate(inflater) it has no parent, so the caller
   * must attach it before it can show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent-based layout parameters from LayoutInflater
   * and is not attached anywhere.
   */
  @NonNull
  public static BusItemCommonReadingComprehensionResultAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root gets suitable layout parameters; inflation
   * itself is told not to attach.
   */
  @NonNull
  public static BusItemCommonReadingComprehensionResultAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_common_reading_comprehension_result_answer, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true;
    // otherwise this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any already built tree whose root is a ConstraintLayout holding all seventeen ids; the
   * lookup order matches the field order.
   */
  @NonNull
  public static BusItemCommonReadingComprehensionResultAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      ConstraintLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.questionImageIv;
      ImageView questionImageIv = ViewBindings.findChildViewById(rootView, id);
      if (questionImageIv == null) {
        break missingId;
      }

      id = R.id.translationImageIv;
      ImageView translationImageIv = ViewBindings.findChildViewById(rootView, id);
      if (translationImageIv == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      // Fetched as a plain View because it is passed straight to
      // BusLayoutCommonTranslationBinding.bind. That call runs before tvAnswer through
      // userAnswerStatus are checked, so anything it throws surfaces first.
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerText;
      TextView tvAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvChooseText;
      TextView tvChooseText = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseText == null) {
        break missingId;
      }

      id = R.id.tvContentTrans;
      TextView tvContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrans == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.userAnswerRoot;
      ConstraintLayout userAnswerRoot = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerRoot == null) {
        break missingId;
      }

      id = R.id.userAnswerStatus;
      ConstraintLayout userAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerStatus == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type fails with
      // ClassCastException even when all children were found.
      return new BusItemCommonReadingComprehensionResultAnswerBinding((ConstraintLayout) rootView,
          ivAnswer, ivChecked, ivChoose, llAnswer, questionImageIv, translationImageIv,
          binding_translationRoot, tvAnswer, tvAnswerText, tvChoose, tvChooseText, tvContentTrans,
          tvExplanation, tvIndex, tvQuestion, userAnswerRoot, userAnswerStatus);
    }
    // Example: if tvChoose is absent, the block is left with id equal to R.id.tvChoose and the six
    // views found before it are dropped. getResourceName then turns that id into its full name,
    // ending in id/tvChoose, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
