/*
 * Gives typed access to the views of the eiken_item_fill_word_result layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id, wraps the
 * included translation layout in its own BusLayoutCommonTranslationBinding, and hands everything
 * to the private constructor. Callers either inflate a new row or call bind on a view already
 * inflated from this layout, and both paths end in bind. So every returned instance holds all
 * eight child references and a ConstraintLayout root, or no instance is made at all. The fields
 * never change after construction; they only expose views for the caller to fill.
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

public final class EikenItemFillWordResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acCorrectAnswerText;

  @NonNull
  public final TextView acCorrectAnswerTitle;

  @NonNull
  public final TextView acCorrectAnswerTransText;

  @NonNull
  public final TextView acResultItemIndex;

  @NonNull
  public final TextView acUserAnswerText;

  @NonNull
  public final TextView acUserAnswerTitle;

  @NonNull
  public final ImageView ivIsCorrect;

  /**
   * A binding for the included translation layout rather than a View, so the children inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private EikenItemFillWordResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acCorrectAnswerText, @NonNull TextView acCorrectAnswerTitle,
      @NonNull TextView acCorrectAnswerTransText, @NonNull TextView acResultItemIndex,
      @NonNull TextView acUserAnswerText, @NonNull TextView acUserAnswerTitle,
      @NonNull ImageView ivIsCorrect,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2) {
    this.rootView = rootView;
    this.acCorrectAnswerText = acCorrectAnswerText;
    this.acCorrectAnswerTitle = acCorrectAnswerTitle;
    this.acCorrectAnswerTransText = acCorrectAnswerTransText;
    this.acResultItemIndex = acResultItemIndex;
    this.acUserAnswerText = acUserAnswerText;
    this.acUserAnswerTitle = acUserAnswerTitle;
    this.ivIsCorrect = ivIsCorrect;
    this.translationRoot2 = translationRoot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemFillWordResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root get no layout params from a
    // container; use the three-argument form when the row will sit in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemFillWordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself, which
    // bind needs, instead of the parent. A given parent only supplies layout params, and attaching
    // is done afterwards by addView.
    View root = inflater.inflate(R.layout.eiken_item_fill_word_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemFillWordResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the first
    // missing view, and later views are not looked up. ViewBindings.findChildViewById searches
    // only below rootView, never rootView itself.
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
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // The include's root view is handed to the nested binding, so the include's inner children
      // are resolved there instead of in this class.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new EikenItemFillWordResultBinding((ConstraintLayout) rootView, acCorrectAnswerText,
          acCorrectAnswerTitle, acCorrectAnswerTransText, acResultItemIndex, acUserAnswerText,
          acUserAnswerTitle, ivIsCorrect, binding_translationRoot2);
    }
    // Reached only through a break. For example, if acCorrectAnswerTitle is absent, id still holds
    // R.id.acCorrectAnswerTitle. The message then ends with the full resource name in
    // package:id/acCorrectAnswerTitle form, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
