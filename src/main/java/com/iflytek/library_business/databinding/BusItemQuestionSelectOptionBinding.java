/*
 * Binds the select-option item layout, a ConstraintLayout holding the option text and a feedback
 * image. inflate creates the layout and passes its root to bind, which finds the text first and
 * the image second. Whichever is missing first ends bind with a NullPointerException naming its
 * id, so a returned binding has both.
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

public final class BusItemQuestionSelectOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionContent;

  @NonNull
  public final ImageView optionFeedbackMark;

  private BusItemQuestionSelectOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionContent, @NonNull ImageView optionFeedbackMark) {
    this.rootView = rootView;
    this.optionContent = optionContent;
    this.optionFeedbackMark = optionFeedbackMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemQuestionSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemQuestionSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the option's own root comes back for bind; when attachToParent is true it
    // is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.bus_item_question_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemQuestionSelectOptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.optionContent;
      TextView optionContent = ViewBindings.findChildViewById(rootView, id);
      if (optionContent == null) {
        break missingId;
      }

      // If both children are missing, id only reaches this value after the first check passes, so
      // the error names optionContent.
      id = R.id.optionFeedbackMark;
      ImageView optionFeedbackMark = ViewBindings.findChildViewById(rootView, id);
      if (optionFeedbackMark == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new BusItemQuestionSelectOptionBinding((ConstraintLayout) rootView, optionContent,
          optionFeedbackMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
