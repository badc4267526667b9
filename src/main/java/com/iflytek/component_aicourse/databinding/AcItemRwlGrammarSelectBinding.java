/*
 * Binds a ConstraintLayout whose root holds seven text views, an image view, and an embedded
 * section bound through BusLayoutCommonTranslationBinding. Both inflate overloads end in bind.
 * bind checks ten ids in field order and builds the instance only when every one is present. The
 * nested section is bound partway through, before tvExplanation is looked up.
 */
package com.iflytek.component_aicourse.databinding;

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

import com.iflytek.component_aicourse.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

/**
 * A view binding class for the layout ac_item_rwl_grammar_select.xml.
 */
public final class AcItemRwlGrammarSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acCorrectAnswerText;

  @NonNull
  public final TextView acCorrectAnswerTitle;

  @NonNull
  public final TextView acCorrectAnswerTransText;

  @NonNull
  public final TextView acQuestionContent;

  @NonNull
  public final TextView acResultItemIndex;

  @NonNull
  public final TextView acUserAnswerText;

  @NonNull
  public final TextView acUserAnswerTitle;

  @NonNull
  public final ImageView ivIsCorrect;

  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvExplanation;

  /**
   * Argument order matches the order in which bind resolves the views, with the nested binding
   * passed tenth.
   */
  private AcItemRwlGrammarSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acCorrectAnswerText, @NonNull TextView acCorrectAnswerTitle,
      @NonNull TextView acCorrectAnswerTransText, @NonNull TextView acQuestionContent,
      @NonNull TextView acResultItemIndex, @NonNull TextView acUserAnswerText,
      @NonNull TextView acUserAnswerTitle, @NonNull ImageView ivIsCorrect,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2, @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.acCorrectAnswerText = acCorrectAnswerText;
    this.acCorrectAnswerTitle = acCorrectAnswerTitle;
    this.acCorrectAnswerTransText = acCorrectAnswerTransText;
    this.acQuestionContent = acQuestionContent;
    this.acResultItemIndex = acResultItemIndex;
    this.acUserAnswerText = acUserAnswerText;
    this.acUserAnswerTitle = acUserAnswerTitle;
    this.ivIsCorrect = ivIsCorrect;
    this.translationRoot2 = translationRoot2;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemRwlGrammarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot and supply layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemRwlGrammarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does that and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ac_item_rwl_grammar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemRwlGrammarSelectBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If several ids are missing, only the earliest in this sequence is reported. For example, if
    // both acQuestionContent and tvExplanation are absent, the message names acQuestionContent.
    missingId: {
      id = R.id.acCorrectAnswerText;
      TextView acCorrectAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (acCorrectAnswerText == null) {
        break missingId;
      }

      id = R.id.acCorrectAnswerTitle;
      TextView acCorrectAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (acCorrectAnswerTitle == null) {
        break missingId;
      }

      id = R.id.acCorrectAnswerTransText;
      TextView acCorrectAnswerTransText = ViewBindings.findChildViewById(rootView, id);
      if (acCorrectAnswerTransText == null) {
        break missingId;
      }

      id = R.id.acQuestionContent;
      TextView acQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (acQuestionContent == null) {
        break missingId;
      }

      id = R.id.acResultItemIndex;
      TextView acResultItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (acResultItemIndex == null) {
        break missingId;
      }

      id = R.id.acUserAnswerText;
      TextView acUserAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (acUserAnswerText == null) {
        break missingId;
      }

      id = R.id.acUserAnswerTitle;
      TextView acUserAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (acUserAnswerTitle == null) {
        break missingId;
      }

      id = R.id.ivIsCorrect;
      ImageView ivIsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCorrect == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      // Fetched as a plain View, then checked for null before any nested binding is made.
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // This nested bind runs before tvExplanation is checked. A layout missing only tvExplanation
      // therefore still binds the embedded section, then discards it when the break below fires.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast requires the root to be a ConstraintLayout.
      return new AcItemRwlGrammarSelectBinding((ConstraintLayout) rootView, acCorrectAnswerText,
          acCorrectAnswerTitle, acCorrectAnswerTransText, acQuestionContent, acResultItemIndex,
          acUserAnswerText, acUserAnswerTitle, ivIsCorrect, binding_translationRoot2, tvExplanation);
    }
    // id still holds the lookup that broke out; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
