/*
 * Binds the bus_adapter_word_completion layout, whose root is a MaterialCardView, to typed fields:
 * nine text and image views plus a nested binding for an included translation layout. Both inflate
 * methods end in bind. bind looks up each id in field order and hands the included view to
 * BusLayoutCommonTranslationBinding.bind, so the children of the include are resolved as well. The
 * instance is built only when every lookup here succeeds and the nested bind returns; the first
 * missing id here throws a NullPointerException naming it.
 */
package com.iflytek.library_business.databinding;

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
import com.iflytek.library_business.R;

public final class BusAdapterWordCompletionBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView correctAnswerText;

  @NonNull
  public final TextView correctAnswerTitle;

  @NonNull
  public final TextView correctAnswerTransText;

  @NonNull
  public final ImageView ivIsCorrect;

  @NonNull
  public final TextView questionContent;

  @NonNull
  public final TextView resultItemIndex;

  /**
   * Held as a binding rather than a plain view, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView userAnswerText;

  @NonNull
  public final TextView userAnswerTitle;

  /**
   * Private, so the only way in is bind, after every view has been found.
   */
  private BusAdapterWordCompletionBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView correctAnswerText, @NonNull TextView correctAnswerTitle,
      @NonNull TextView correctAnswerTransText, @NonNull ImageView ivIsCorrect,
      @NonNull TextView questionContent, @NonNull TextView resultItemIndex,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2, @NonNull TextView tvExplanation,
      @NonNull TextView userAnswerText, @NonNull TextView userAnswerTitle) {
    this.rootView = rootView;
    this.correctAnswerText = correctAnswerText;
    this.correctAnswerTitle = correctAnswerTitle;
    this.correctAnswerTransText = correctAnswerTransText;
    this.ivIsCorrect = ivIsCorrect;
    this.questionContent = questionContent;
    this.resultItemIndex = resultItemIndex;
    this.translationRoot2 = translationRoot2;
    this.tvExplanation = tvExplanation;
    this.userAnswerText = userAnswerText;
    this.userAnswerTitle = userAnswerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container: the root has no layout params from a container and is not
   * attached, so the caller adds it itself.
   */
  @NonNull
  public static BusAdapterWordCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params, with attach always false; attaching happens
   * afterwards through addView, so bind always receives the card root itself.
   */
  @NonNull
  public static BusAdapterWordCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_adapter_word_completion, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterWordCompletionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id set to the id that failed, skipping the
    // constructor and reaching the throw below.
    missingId: {
      id = R.id.correctAnswerText;
      TextView correctAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerText == null) {
        break missingId;
      }

      id = R.id.correctAnswerTitle;
      TextView correctAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTitle == null) {
        break missingId;
      }

      id = R.id.correctAnswerTransText;
      TextView correctAnswerTransText = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTransText == null) {
        break missingId;
      }

      id = R.id.ivIsCorrect;
      ImageView ivIsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCorrect == null) {
        break missingId;
      }

      id = R.id.questionContent;
      TextView questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.resultItemIndex;
      TextView resultItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (resultItemIndex == null) {
        break missingId;
      }

      // The include is first found as a plain View, and only bound as
      // BusLayoutCommonTranslationBinding once it is known to exist.
      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before tvExplanation and the two
      // user-answer views are even looked up.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.userAnswerText;
      TextView userAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerText == null) {
        break missingId;
      }

      id = R.id.userAnswerTitle;
      TextView userAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a MaterialCardView; any other root type
      // fails with ClassCastException.
      return new BusAdapterWordCompletionBinding((MaterialCardView) rootView, correctAnswerText,
          correctAnswerTitle, correctAnswerTransText, ivIsCorrect, questionContent, resultItemIndex,
          binding_translationRoot2, tvExplanation, userAnswerText, userAnswerTitle);
    }
    // Resolves the failed id to its resource name for the exception message, which is more
    // readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
