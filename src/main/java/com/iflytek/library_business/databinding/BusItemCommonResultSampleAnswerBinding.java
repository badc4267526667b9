package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * Gives typed access to the sample-answer layout: an answer text, an answer translation text and a
 * nested translation layout. Both inflate methods inflate the layout and pass the root to bind.
 * bind finds the two texts, then finds the translationRoot view and wraps it in its own
 * BusLayoutCommonTranslationBinding. The result holds all three. A missing view makes bind throw a
 * NullPointerException naming the first one not found.
 */
public final class BusItemCommonResultSampleAnswerBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerTranslation;

  /**
   * A nested binding rather than a raw view, so callers reach the included layout's views through
   * it.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  private BusItemCommonResultSampleAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answer, @NonNull TextView answerTranslation,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerTranslation = answerTranslation;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultSampleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultSampleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind to search.
    View root = inflater.inflate(R.layout.bus_item_common_result_sample_answer, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultSampleAnswerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // Example: if both texts exist but translationRoot does not, id holds R.id.translationRoot at
    // the break, and the message names it.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerTranslation;
      TextView answerTranslation = ViewBindings.findChildViewById(rootView, id);
      if (answerTranslation == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      // Typed as a plain View because it is handed on to the nested bind rather than stored
      // directly.
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // The nested bind runs only after the view is known to exist. Anything it throws passes
      // straight out, not through the missing-id message below.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      return new BusItemCommonResultSampleAnswerBinding((ConstraintLayout) rootView, answer,
          answerTranslation, binding_translationRoot);
    }
    // Turns the id of the failed lookup into its package:id/name name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
