/*
 * Gives typed access to the views of the eiken_item_question_answer_result layout, whose root is a
 * MaterialCardView. inflate builds the layout and hands its root to bind. bind looks up four child
 * views and one included translation block by id, wraps that block in a
 * BusLayoutCommonTranslationBinding and passes everything to the private constructor. A missing
 * view makes bind throw, so a returned instance never has an unset field.
 */
package com.iflytek.component_eiken.databinding;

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
import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class EikenItemQuestionAnswerResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busQaResultItemOriginContentText;

  @NonNull
  public final TextView busQaResultItemTitleText;

  @NonNull
  public final TextView busQaResultItemTranslationText;

  @NonNull
  public final ImageView busWSPlayIv;

  /**
   * Nested binding around the view with id translationRoot; its children are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  private EikenItemQuestionAnswerResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busQaResultItemOriginContentText,
      @NonNull TextView busQaResultItemTitleText,
      @NonNull TextView busQaResultItemTranslationText, @NonNull ImageView busWSPlayIv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.busQaResultItemOriginContentText = busQaResultItemOriginContentText;
    this.busQaResultItemTitleText = busQaResultItemTitleText;
    this.busQaResultItemTranslationText = busQaResultItemTranslationText;
    this.busWSPlayIv = busWSPlayIv;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemQuestionAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemQuestionAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; false keeps inflate returning the card itself, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.eiken_item_question_answer_result, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's MaterialCardView root, since it is cast on success. The id
   * searches cover its descendants only, so the same busWSPlayIv and translationRoot ids used by
   * other layouts do not interfere.
   */
  @NonNull
  public static EikenItemQuestionAnswerResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.busQaResultItemOriginContentText;
      TextView busQaResultItemOriginContentText = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemOriginContentText == null) {
        break missingId;
      }

      id = R.id.busQaResultItemTitleText;
      TextView busQaResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemTitleText == null) {
        break missingId;
      }

      id = R.id.busQaResultItemTranslationText;
      TextView busQaResultItemTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemTranslationText == null) {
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
      // Built right after its root is found, before the card cast and the constructor call.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      return new EikenItemQuestionAnswerResultBinding((MaterialCardView) rootView,
          busQaResultItemOriginContentText, busQaResultItemTitleText,
          busQaResultItemTranslationText, busWSPlayIv, binding_translationRoot);
    }
    // id still holds the first absent view in lookup order: if busQaResultItemTitleText and
    // busWSPlayIv are both missing, the message names busQaResultItemTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
