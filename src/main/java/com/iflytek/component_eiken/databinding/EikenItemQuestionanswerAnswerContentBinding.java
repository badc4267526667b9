/*
 * Holds direct references to the views of the eiken_item_questionanswer_answer_content layout,
 * rooted in a ConstraintLayout. Both inflate overloads create the layout and delegate to bind.
 * bind finds two text views, one image view and the translationRoot view by id, and wraps the last
 * in a BusLayoutCommonTranslationBinding. It builds the instance only when all four exist, and
 * otherwise throws naming the first missing id.
 */
package com.iflytek.component_eiken.databinding;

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

import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class EikenItemQuestionanswerAnswerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busQaResultItemAEnglishContent;

  @NonNull
  public final TextView busQaResultItemATranslationText;

  @NonNull
  public final ImageView busWSPlayIv;

  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  /**
   * Private: bind is the only caller and has already rejected nulls.
   */
  private EikenItemQuestionanswerAnswerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busQaResultItemAEnglishContent,
      @NonNull TextView busQaResultItemATranslationText, @NonNull ImageView busWSPlayIv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.busQaResultItemAEnglishContent = busQaResultItemAEnglishContent;
    this.busQaResultItemATranslationText = busQaResultItemATranslationText;
    this.busWSPlayIv = busWSPlayIv;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemQuestionanswerAnswerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemQuestionanswerAnswerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false applies the root's layout_ attributes yet returns
    // the ConstraintLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.eiken_item_questionanswer_answer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout; rootView must be a ConstraintLayout for the
   * final cast, and views are searched only among its descendants.
   */
  @NonNull
  public static EikenItemQuestionanswerAnswerContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.busQaResultItemAEnglishContent;
      TextView busQaResultItemAEnglishContent = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemAEnglishContent == null) {
        break missingId;
      }

      id = R.id.busQaResultItemATranslationText;
      TextView busQaResultItemATranslationText = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemATranslationText == null) {
        break missingId;
      }

      id = R.id.busWSPlayIv;
      ImageView busWSPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSPlayIv == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // The nested binding is created before the outer one, so it already exists when the
      // constructor takes it.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      return new EikenItemQuestionanswerAnswerContentBinding((ConstraintLayout) rootView,
          busQaResultItemAEnglishContent, busQaResultItemATranslationText, busWSPlayIv,
          binding_translationRoot);
    }
    // Only reached by break; id is the first missing view, turned into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
