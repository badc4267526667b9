/*
 * Binds the eiken_item_grammar_select_result layout to ten typed fields: eight TextViews, one
 * ImageView and a nested translation binding. The root is a MaterialCardView rather than a
 * ConstraintLayout. inflate builds the card and delegates to bind. bind resolves the children in a
 * fixed order, wraps the include, and either builds a binding whose fields never change or throws
 * an exception naming the first id it could not find. Several layout ids are snake_case, such as
 * item_num_tv, while the Java fields are camelCase, so searching the layout for a field name will
 * not find its id.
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

public final class EikenItemGrammarSelectResultBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so that getRoot exposes card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView itemCorrectAnswerTv;

  @NonNull
  public final TextView itemCorrectTv;

  @NonNull
  public final TextView itemNumTv;

  @NonNull
  public final ImageView itemPicIv;

  @NonNull
  public final TextView itemUserAnswerInfoTv;

  @NonNull
  public final TextView itemUserAnswerTv;

  @NonNull
  public final TextView titleContentTv;

  /**
   * A nested binding rather than a View; the include's inner children are reached through its
   * fields.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvExplanation;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private EikenItemGrammarSelectResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView itemCorrectAnswerTv, @NonNull TextView itemCorrectTv,
      @NonNull TextView itemNumTv, @NonNull ImageView itemPicIv,
      @NonNull TextView itemUserAnswerInfoTv, @NonNull TextView itemUserAnswerTv,
      @NonNull TextView titleContentTv, @NonNull BusLayoutCommonTranslationBinding translationRoot2,
      @NonNull TextView tvContentTrans, @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.itemCorrectAnswerTv = itemCorrectAnswerTv;
    this.itemCorrectTv = itemCorrectTv;
    this.itemNumTv = itemNumTv;
    this.itemPicIv = itemPicIv;
    this.itemUserAnswerInfoTv = itemUserAnswerInfoTv;
    this.itemUserAnswerTv = itemUserAnswerTv;
    this.titleContentTv = titleContentTv;
    this.translationRoot2 = translationRoot2;
    this.tvContentTrans = tvContentTrans;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemGrammarSelectResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card's layout_* attributes get no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemGrammarSelectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the card itself; a given parent only supplies layout params
    // until the optional addView.
    View root = inflater.inflate(R.layout.eiken_item_grammar_select_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemGrammarSelectResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first missing view. Lookups
    // search only below rootView, and the order below decides which missing view gets reported.
    missingId: {
      // Here the id is item_correct_answer_tv while the field is itemCorrectAnswerTv; the other
      // snake_case ids map to camelCase fields the same way.
      id = R.id.item_correct_answer_tv;
      TextView itemCorrectAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCorrectAnswerTv == null) {
        break missingId;
      }

      id = R.id.item_correct_tv;
      TextView itemCorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCorrectTv == null) {
        break missingId;
      }

      id = R.id.item_num_tv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.itemPicIv;
      ImageView itemPicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPicIv == null) {
        break missingId;
      }

      id = R.id.item_user_answer_info_tv;
      TextView itemUserAnswerInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAnswerInfoTv == null) {
        break missingId;
      }

      id = R.id.item_user_answer_tv;
      TextView itemUserAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAnswerTv == null) {
        break missingId;
      }

      id = R.id.title_content_tv;
      TextView titleContentTv = ViewBindings.findChildViewById(rootView, id);
      if (titleContentTv == null) {
        break missingId;
      }

      // The include is checked between titleContentTv and tvContentTrans. So if both the include
      // and tvExplanation are missing, the error names translationRoot2.
      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // The include's root is handed to its own binding, which resolves the children inside the
      // include.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.tvContentTrans;
      TextView tvContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrans == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; a ConstraintLayout root, as in
      // the sibling item layouts, would throw ClassCastException.
      return new EikenItemGrammarSelectResultBinding((MaterialCardView) rootView, itemCorrectAnswerTv,
          itemCorrectTv, itemNumTv, itemPicIv, itemUserAnswerInfoTv, itemUserAnswerTv,
          titleContentTv, binding_translationRoot2, tvContentTrans, tvExplanation);
    }
    // For example, if tvExplanation alone is absent, all earlier lookups pass and the message ends
    // with package:id/tvExplanation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
