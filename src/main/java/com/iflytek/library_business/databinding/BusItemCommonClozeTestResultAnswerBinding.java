/*
 * Binds bus_item_common_cloze_test_result_answer, a LinearLayout whose twelve public fields give
 * typed access to its image views, its text views, the llAnswer container and a nested binding for
 * translationRoot2. bind checks the twelve ids in a fixed order and wraps the translationRoot2
 * view in a BusLayoutCommonTranslationBinding before going on. The row's binding therefore owns a
 * nested binding rather than a bare view, and any missing id stops construction with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonClozeTestResultAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final LinearLayout llAnswer;

  /**
   * Holds a binding rather than a View: the child found under R.id.translationRoot2 is passed to
   * BusLayoutCommonTranslationBinding.bind, and callers reach that layout's views through this
   * field.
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

  /**
   * Private so that only bind, after all twelve lookups succeed, can create an instance.
   */
  private BusItemCommonClozeTestResultAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull ImageView ivChecked, @NonNull ImageView ivChoose,
      @NonNull LinearLayout llAnswer, @NonNull BusLayoutCommonTranslationBinding translationRoot2,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerText, @NonNull TextView tvChoose,
      @NonNull TextView tvChooseText, @NonNull TextView tvContentTrans,
      @NonNull TextView tvExplanation, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivChecked = ivChecked;
    this.ivChoose = ivChoose;
    this.llAnswer = llAnswer;
    this.translationRoot2 = translationRoot2;
    this.tvAnswer = tvAnswer;
    this.tvAnswerText = tvAnswerText;
    this.tvChoose = tvChoose;
    this.tvChooseText = tvChooseText;
    this.tvContentTrans = tvContentTrans;
    this.tvExplanation = tvExplanation;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonClozeTestResultAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonClozeTestResultAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added to parent only when asked, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_common_cloze_test_result_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonClozeTestResultAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is not found.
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
      // llAnswer is looked up by id like the other children and is a separate field from the
      // LinearLayout returned by getRoot.
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      // Looked up as a plain View because the next step hands it to
      // BusLayoutCommonTranslationBinding.bind instead of storing it directly.
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // Wrapping the nested view here, before the remaining lookups, means any exception it throws
      // surfaces ahead of a missing tvAnswer or any later id.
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

      // Reached only after every lookup and the nested bind have succeeded; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new BusItemCommonClozeTestResultAnswerBinding((LinearLayout) rootView, ivAnswer,
          ivChecked, ivChoose, llAnswer, binding_translationRoot2, tvAnswer, tvAnswerText, tvChoose,
          tvChooseText, tvContentTrans, tvExplanation, tvIndex);
    }
    // Example: if the first seven views are found but tvChoose is missing, id is R.id.tvChoose
    // here, and tvChooseText, tvContentTrans, tvExplanation and tvIndex are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
