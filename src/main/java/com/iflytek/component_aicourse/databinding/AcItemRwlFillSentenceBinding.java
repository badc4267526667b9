/*
 * Binds a ConstraintLayout root that holds six text views and one image view. A caller either
 * inflates through one of the inflate overloads or calls bind on an existing view, and gets back
 * an object whose public fields point at those children. bind checks every child before
 * constructing anything, so a partly matching layout never produces a binding. Instead, a
 * NullPointerException reports the first absent id.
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

/**
 * A view binding class for the layout ac_item_rwl_fill_sentence.xml.
 */
public final class AcItemRwlFillSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acCorrectAnswerText;

  @NonNull
  public final TextView acCorrectAnswerTitle;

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

  /**
   * All seven child references arrive already checked for null by bind.
   */
  private AcItemRwlFillSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acCorrectAnswerText, @NonNull TextView acCorrectAnswerTitle,
      @NonNull TextView acQuestionContent, @NonNull TextView acResultItemIndex,
      @NonNull TextView acUserAnswerText, @NonNull TextView acUserAnswerTitle,
      @NonNull ImageView ivIsCorrect) {
    this.rootView = rootView;
    this.acCorrectAnswerText = acCorrectAnswerText;
    this.acCorrectAnswerTitle = acCorrectAnswerTitle;
    this.acQuestionContent = acQuestionContent;
    this.acResultItemIndex = acResultItemIndex;
    this.acUserAnswerText = acUserAnswerText;
    this.acUserAnswerTitle = acUserAnswerTitle;
    this.ivIsCorrect = ivIsCorrect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemRwlFillSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no parent. The returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemRwlFillSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only as a source of layout params during inflation. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_item_rwl_fill_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemRwlFillSentenceBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so whichever lookup breaks out leaves id on the missing
    // view. For example, a layout lacking acUserAnswerText exits after four successful lookups
    // with id equal to R.id.acUserAnswerText.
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

      // Reached only when all seven lookups returned views. The cast then requires the root itself
      // to be a ConstraintLayout.
      return new AcItemRwlFillSentenceBinding((ConstraintLayout) rootView, acCorrectAnswerText,
          acCorrectAnswerTitle, acQuestionContent, acResultItemIndex, acUserAnswerText,
          acUserAnswerTitle, ivIsCorrect);
    }
    // Runs only after a break. The message carries the resource name, not the raw integer, so logs
    // show which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
