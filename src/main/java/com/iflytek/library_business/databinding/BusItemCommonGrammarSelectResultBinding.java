/*
 * Binds the grammar select result item layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves every required child by id, wraps the included translation layout in its own binding,
 * and hands all of them to the private constructor. A missing child stops bind with a
 * NullPointerException that names the id, so any instance that is returned has every field set.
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

/**
 * Holds one inflated item; every field is final and assigned once, so a binding stays tied to the
 * view tree it was built from.
 */
public final class BusItemCommonGrammarSelectResultBinding implements ViewBinding {
  /**
   * The root given to bind, typed as ConstraintLayout because bind casts it to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView correctAnswerText;

  @NonNull
  public final TextView correctAnswerTitle;

  @NonNull
  public final TextView itemNumTv;

  @NonNull
  public final ImageView itemPicIv;

  @NonNull
  public final TextView titleContentTv;

  /**
   * This is the binding of the included translation layout rather than a View, so the views inside
   * it are reached through this object.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView userAnswerTitle;

  @NonNull
  public final TextView userAnswerTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private BusItemCommonGrammarSelectResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView correctAnswerText, @NonNull TextView correctAnswerTitle,
      @NonNull TextView itemNumTv, @NonNull ImageView itemPicIv,
      @NonNull TextView titleContentTv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2,
      @NonNull TextView tvContentTrans, @NonNull TextView tvExplanation,
      @NonNull TextView userAnswerTitle, @NonNull TextView userAnswerTv) {
    this.rootView = rootView;
    this.correctAnswerText = correctAnswerText;
    this.correctAnswerTitle = correctAnswerTitle;
    this.itemNumTv = itemNumTv;
    this.itemPicIv = itemPicIv;
    this.titleContentTv = titleContentTv;
    this.translationRoot2 = translationRoot2;
    this.tvContentTrans = tvContentTrans;
    this.tvExplanation = tvExplanation;
    this.userAnswerTitle = userAnswerTitle;
    this.userAnswerTv = userAnswerTv;
  }

  /**
   * Returns the same root instance on every call; this is the view a caller adds to a container or
   * displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater does not turn the
   * root's layout_ attributes into layout params, so the container the caller adds it to decides
   * them.
   */
  @NonNull
  public static BusItemCommonGrammarSelectResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonGrammarSelectResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the parent only supplies layout params; attaching
    // is a separate addView step. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.bus_item_common_grammar_select_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonGrammarSelectResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. For example, if
    // itemNumTv is absent, the remaining lookups are skipped and id stays R.id.itemNumTv for the
    // message.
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

      id = R.id.itemNumTv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.itemPicIv;
      ImageView itemPicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPicIv == null) {
        break missingId;
      }

      id = R.id.titleContentTv;
      TextView titleContentTv = ViewBindings.findChildViewById(rootView, id);
      if (titleContentTv == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      // The included layout is fetched as a plain View and then passed to its own binding's bind,
      // which resolves the views inside it.
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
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

      id = R.id.userAnswerTitle;
      TextView userAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerTitle == null) {
        break missingId;
      }

      id = R.id.userAnswerTv;
      TextView userAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new BusItemCommonGrammarSelectResultBinding((ConstraintLayout) rootView,
          correctAnswerText, correctAnswerTitle, itemNumTv, itemPicIv, titleContentTv,
          binding_translationRoot2, tvContentTrans, tvExplanation, userAnswerTitle, userAnswerTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as the layout XML does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
