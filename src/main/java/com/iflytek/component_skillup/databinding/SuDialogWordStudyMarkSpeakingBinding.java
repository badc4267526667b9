/*
 * Gives typed access to the views of the su_dialog_word_study_mark_speaking layout: a
 * ConstraintLayout root with two MaterialRadioButtons, a RadioGroup and three TextViews. inflate
 * creates the view tree and hands its root to bind. bind finds each child by id and builds the
 * instance through the private constructor. Binding fails with a NullPointerException naming the
 * first id it can't find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.iflytek.component_skillup.R;

/**
 * @desc :  提示标记语音列表
 */
public final class SuDialogWordStudyMarkSpeakingBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view the caller shows or adds to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton allWordBtn;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final MaterialRadioButton onlyUnconfidentBtn;

  @NonNull
  public final TextView positiveBtn;

  /**
   * The group and both radio buttons are each looked up from the root by their own id, so none of
   * these fields is reached through another.
   */
  @NonNull
  public final RadioGroup wordRadioGroup;

  private SuDialogWordStudyMarkSpeakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton allWordBtn, @NonNull TextView messageTv,
      @NonNull TextView negativeBtn, @NonNull MaterialRadioButton onlyUnconfidentBtn,
      @NonNull TextView positiveBtn, @NonNull RadioGroup wordRadioGroup) {
    this.rootView = rootView;
    this.allWordBtn = allWordBtn;
    this.messageTv = messageTv;
    this.negativeBtn = negativeBtn;
    this.onlyUnconfidentBtn = onlyUnconfidentBtn;
    this.positiveBtn = positiveBtn;
    this.wordRadioGroup = wordRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogWordStudyMarkSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout params; the caller adds getRoot() to
    // its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogWordStudyMarkSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root that bind expects;
    // attaching, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.su_dialog_word_study_mark_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogWordStudyMarkSpeakingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, allWordBtn first and wordRadioGroup last; id always holds the id
    // being searched, so the exception names the first absent view even if later ones are also
    // absent.
    missingId: {
      id = R.id.allWordBtn;
      MaterialRadioButton allWordBtn = ViewBindings.findChildViewById(rootView, id);
      if (allWordBtn == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.onlyUnconfidentBtn;
      MaterialRadioButton onlyUnconfidentBtn = ViewBindings.findChildViewById(rootView, id);
      if (onlyUnconfidentBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.wordRadioGroup;
      RadioGroup wordRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (wordRadioGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SuDialogWordStudyMarkSpeakingBinding((ConstraintLayout) rootView, allWordBtn,
          messageTv, negativeBtn, onlyUnconfidentBtn, positiveBtn, wordRadioGroup);
    }
    // Reached only through a break; the thrown message reads "Missing required view with ID: "
    // followed by the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
