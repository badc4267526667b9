/*
 * Binds the listening result answer item layout, with a LinearLayout root, to sixteen typed child
 * references. inflate creates the view tree, optionally attaches it, and always finishes in bind.
 * bind looks up each child under the root in a fixed order, converts the included translation
 * layout into its own binding, and constructs the instance only when every lookup has succeeded.
 * If any id is absent, nothing is constructed and a NullPointerException reports the first missing
 * id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * Immutable holder for one answer item's views; it keeps no state beyond the references captured
 * in bind.
 */
public final class BusItemCommonListeningResultAnswerBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout; getRoot hands it out unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPic;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivChoose;

  /**
   * llAnswer, titleRoot and userAnswerRoot are container groups typed as ConstraintLayout, so
   * callers can act on a whole section, such as its visibility, through one reference.
   */
  @NonNull
  public final ConstraintLayout llAnswer;

  @NonNull
  public final ConstraintLayout titleRoot;

  /**
   * Nested binding for the included translation layout; its inner views are fields of that
   * binding, not of this class.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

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

  /**
   * Only bind calls this constructor, after confirming that each of the seventeen arguments, the
   * root included, is non-null.
   */
  private BusItemCommonListeningResultAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPic, @NonNull ImageView ivAnswer, @NonNull ImageView ivChecked,
      @NonNull ImageView ivChoose, @NonNull ConstraintLayout llAnswer,
      @NonNull ConstraintLayout titleRoot,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerText, @NonNull TextView tvChoose, @NonNull TextView tvChooseText,
      @NonNull TextView tvContentTrans, @NonNull TextView tvExplanation, @NonNull TextView tvIndex,
      @NonNull TextView tvQuestion, @NonNull ConstraintLayout userAnswerRoot) {
    this.rootView = rootView;
    this.itemPic = itemPic;
    this.ivAnswer = ivAnswer;
    this.ivChecked = ivChecked;
    this.ivChoose = ivChoose;
    this.llAnswer = llAnswer;
    this.titleRoot = titleRoot;
    this.translationRoot2 = translationRoot2;
    this.tvAnswer = tvAnswer;
    this.tvAnswerText = tvAnswerText;
    this.tvChoose = tvChoose;
    this.tvChooseText = tvChooseText;
    this.tvContentTrans = tvContentTrans;
    this.tvExplanation = tvExplanation;
    this.tvIndex = tvIndex;
    this.tvQuestion = tvQuestion;
    this.userAnswerRoot = userAnswerRoot;
  }

  /**
   * Always returns the instance captured at construction; it is never replaced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, which leaves the root's layout params for the
   * eventual container to set.
   */
  @NonNull
  public static BusItemCommonListeningResultAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonListeningResultAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachment is left to addView, so bind runs
    // on the same root whether or not it was attached. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.bus_item_common_listening_result_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonListeningResultAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Breaking out of this block skips straight to the error path; id then holds the last id
    // tried, which is the one that was not found.
    missingId: {
      id = R.id.itemPic;
      ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPic == null) {
        break missingId;
      }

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
      // findChildViewById is generic, so the view type comes from this assignment. A view with
      // this id that is not a ConstraintLayout raises a ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      ConstraintLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      // Fetched as a generic View because only the nested binding needs its type; its own bind
      // then resolves the views inside the included layout.
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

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

      // All sixteen children were found; the cast requires the root to be a LinearLayout.
      return new BusItemCommonListeningResultAnswerBinding((LinearLayout) rootView, itemPic,
          ivAnswer, ivChecked, ivChoose, llAnswer, titleRoot, binding_translationRoot2, tvAnswer,
          tvAnswerText, tvChoose, tvChooseText, tvContentTrans, tvExplanation, tvIndex, tvQuestion,
          userAnswerRoot);
    }
    // Converts the failing id into its resource name, for example package:id/tvQuestion, so the
    // exception identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
