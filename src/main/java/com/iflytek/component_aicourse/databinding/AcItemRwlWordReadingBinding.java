/*
 * Gives typed, non-null access to six views of the ac_item_rwl_word_reading layout: four TextViews
 * and two ImageViews under a ConstraintLayout root. Either inflate overload inflates the layout
 * and passes the root to bind. bind resolves the IDs in declaration order and constructs the
 * holder only when all of them are present. The first absent ID ends binding with a
 * NullPointerException naming it, so callers never receive a holder with null fields.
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

public final class AcItemRwlWordReadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acResultItemIndex;

  @NonNull
  public final TextView acScore;

  @NonNull
  public final TextView acTranslation;

  @NonNull
  public final TextView acUserAnswerTitle;

  @NonNull
  public final ImageView ivContentPlay;

  @NonNull
  public final ImageView ivRecordPlay;

  private AcItemRwlWordReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acResultItemIndex, @NonNull TextView acScore,
      @NonNull TextView acTranslation, @NonNull TextView acUserAnswerTitle,
      @NonNull ImageView ivContentPlay, @NonNull ImageView ivRecordPlay) {
    this.rootView = rootView;
    this.acResultItemIndex = acResultItemIndex;
    this.acScore = acScore;
    this.acTranslation = acTranslation;
    this.acUserAnswerTitle = acUserAnswerTitle;
    this.ivContentPlay = ivContentPlay;
    this.ivRecordPlay = ivRecordPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemRwlWordReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemRwlWordReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to inflate, so the
    // returned root is this layout's own root either way; a true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.ac_item_rwl_word_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemRwlWordReadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the failing view for the message below;
    // once one lookup fails, the later ones are skipped.
    missingId: {
      id = R.id.acResultItemIndex;
      TextView acResultItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (acResultItemIndex == null) {
        break missingId;
      }

      id = R.id.acScore;
      TextView acScore = ViewBindings.findChildViewById(rootView, id);
      if (acScore == null) {
        break missingId;
      }

      id = R.id.acTranslation;
      TextView acTranslation = ViewBindings.findChildViewById(rootView, id);
      if (acTranslation == null) {
        break missingId;
      }

      id = R.id.acUserAnswerTitle;
      TextView acUserAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (acUserAnswerTitle == null) {
        break missingId;
      }

      id = R.id.ivContentPlay;
      ImageView ivContentPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivContentPlay == null) {
        break missingId;
      }

      id = R.id.ivRecordPlay;
      ImageView ivRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPlay == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new AcItemRwlWordReadingBinding((ConstraintLayout) rootView, acResultItemIndex,
          acScore, acTranslation, acUserAnswerTitle, ivContentPlay, ivRecordPlay);
    }
    // Converts the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
