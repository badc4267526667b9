/*
 * Binds the bus_item_common_suf_result_inner layout: a ConstraintLayout root with six TextViews
 * and a nested translation block. bind checks the six text views first and translationRoot last.
 * Only after all of them are found does it convert that block through
 * BusLayoutCommonTranslationBinding.bind and build the instance. inflate creates the layout and
 * then delegates to bind. If any id is missing, bind throws an exception naming the first one not
 * found.
 */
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

public final class BusItemCommonSufResultInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sufInnerAnswer;

  @NonNull
  public final TextView sufInnerAnswerMark;

  @NonNull
  public final TextView sufInnerAnswerTranslation;

  @NonNull
  public final TextView sufInnerDesc;

  @NonNull
  public final TextView sufInnerTitle;

  @NonNull
  public final TextView sufInnerUserAns;

  /**
   * Nested binding for the translation block, so its inner views are reached through this field
   * rather than by further lookups.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  /**
   * The constructor is private, so every instance passes through bind's presence checks and all
   * seven references are non-null.
   */
  private BusItemCommonSufResultInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sufInnerAnswer, @NonNull TextView sufInnerAnswerMark,
      @NonNull TextView sufInnerAnswerTranslation, @NonNull TextView sufInnerDesc,
      @NonNull TextView sufInnerTitle, @NonNull TextView sufInnerUserAns,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.sufInnerAnswer = sufInnerAnswer;
    this.sufInnerAnswerMark = sufInnerAnswerMark;
    this.sufInnerAnswerTranslation = sufInnerAnswerTranslation;
    this.sufInnerDesc = sufInnerDesc;
    this.sufInnerTitle = sufInnerTitle;
    this.sufInnerUserAns = sufInnerUserAns;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonSufResultInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout parameters from its XML, so the container that
    // later adopts it decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonSufResultInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; the conditional addView below does the
    // attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.bus_item_common_suf_result_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonSufResultInnerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so the first missing id is reported. For example, if
      // sufInnerDesc and sufInnerUserAns are both absent, the message names sufInnerDesc.
      id = R.id.sufInnerAnswer;
      TextView sufInnerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerAnswer == null) {
        break missingId;
      }

      id = R.id.sufInnerAnswerMark;
      TextView sufInnerAnswerMark = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerAnswerMark == null) {
        break missingId;
      }

      id = R.id.sufInnerAnswerTranslation;
      TextView sufInnerAnswerTranslation = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerAnswerTranslation == null) {
        break missingId;
      }

      id = R.id.sufInnerDesc;
      TextView sufInnerDesc = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerDesc == null) {
        break missingId;
      }

      id = R.id.sufInnerTitle;
      TextView sufInnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerTitle == null) {
        break missingId;
      }

      id = R.id.sufInnerUserAns;
      TextView sufInnerUserAns = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerUserAns == null) {
        break missingId;
      }

      // translationRoot is found as a plain View, because only its subtree is passed to the nested
      // binding.
      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // Because this is the last step, the nested bind runs only after all six text views have
      // been found.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      // The outer root must be a ConstraintLayout for this cast to succeed.
      return new BusItemCommonSufResultInnerBinding((ConstraintLayout) rootView, sufInnerAnswer,
          sufInnerAnswerMark, sufInnerAnswerTranslation, sufInnerDesc, sufInnerTitle,
          sufInnerUserAns, binding_translationRoot);
    }
    // getResourceName resolves the id left by the failed step into its full resource name, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
