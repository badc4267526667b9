/*
 * Binds a dictation-result card whose root is a MaterialCardView. It collects eight TextViews, an
 * EasyPopImageView, an ImageView and a nested BusLayoutCommonTranslationBinding for the included
 * translation block. inflate creates the card and then calls bind, which looks up each view in a
 * fixed order. bind stops with a NullPointerException at the first one absent, so a binding exists
 * only when all eleven are present. Holders typically inflate with a parent and attach false, then
 * fill the fields per result entry.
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
import com.iflytek.library_business.widget.EasyPopImageView;

public final class EikenItemDictationResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busDicResultItemTitleText;

  @NonNull
  public final TextView busDicResultRightAnsTv;

  @NonNull
  public final EasyPopImageView busResultPicIv;

  @NonNull
  public final TextView busWsResultRightAnswerTranText;

  @NonNull
  public final TextView correctAnsTv;

  @NonNull
  public final TextView explanationTitle;

  @NonNull
  public final TextView explanationTv;

  @NonNull
  public final ImageView speakerAudioBtn;

  /**
   * A nested binding over the translation block, so its inner views are reached through this
   * field's own members rather than by ID here.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView userAnsContentText;

  @NonNull
  public final TextView userAnsTv;

  /**
   * Private, with twelve arguments in field order; bind is the only caller and passes them in that
   * same order.
   */
  private EikenItemDictationResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busDicResultItemTitleText, @NonNull TextView busDicResultRightAnsTv,
      @NonNull EasyPopImageView busResultPicIv,
      @NonNull TextView busWsResultRightAnswerTranText, @NonNull TextView correctAnsTv,
      @NonNull TextView explanationTitle, @NonNull TextView explanationTv,
      @NonNull ImageView speakerAudioBtn,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2,
      @NonNull TextView userAnsContentText, @NonNull TextView userAnsTv) {
    this.rootView = rootView;
    this.busDicResultItemTitleText = busDicResultItemTitleText;
    this.busDicResultRightAnsTv = busDicResultRightAnsTv;
    this.busResultPicIv = busResultPicIv;
    this.busWsResultRightAnswerTranText = busWsResultRightAnswerTranText;
    this.correctAnsTv = correctAnsTv;
    this.explanationTitle = explanationTitle;
    this.explanationTv = explanationTv;
    this.speakerAudioBtn = speakerAudioBtn;
    this.translationRoot2 = translationRoot2;
    this.userAnsContentText = userAnsContentText;
    this.userAnsTv = userAnsTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemDictationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemDictationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation. Attaching happens separately, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eiken_item_dictation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemDictationResultBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup jump to the shared error path with id still set to
    // the ID that failed.
    int id;
    missingId: {
      // The eleven lookups run top to bottom. With several views absent, only the first in this
      // order is reported, and each fix reveals the next.
      id = R.id.busDicResultItemTitleText;
      TextView busDicResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busDicResultItemTitleText == null) {
        break missingId;
      }

      id = R.id.busDicResultRightAnsTv;
      TextView busDicResultRightAnsTv = ViewBindings.findChildViewById(rootView, id);
      if (busDicResultRightAnsTv == null) {
        break missingId;
      }

      id = R.id.busResultPicIv;
      // The generic lookup is cast to EasyPopImageView on assignment. A different view type under
      // this ID throws ClassCastException instead of the missing-view error.
      EasyPopImageView busResultPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busResultPicIv == null) {
        break missingId;
      }

      id = R.id.busWsResultRightAnswerTranText;
      TextView busWsResultRightAnswerTranText = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultRightAnswerTranText == null) {
        break missingId;
      }

      id = R.id.correctAnsTv;
      TextView correctAnsTv = ViewBindings.findChildViewById(rootView, id);
      if (correctAnsTv == null) {
        break missingId;
      }

      id = R.id.explanationTitle;
      TextView explanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (explanationTitle == null) {
        break missingId;
      }

      id = R.id.explanationTv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.speakerAudioBtn;
      ImageView speakerAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerAudioBtn == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // The found view is wrapped at once by BusLayoutCommonTranslationBinding.bind. Any failure
      // it raises occurs before userAnsContentText and userAnsTv are checked.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.userAnsContentText;
      TextView userAnsContentText = ViewBindings.findChildViewById(rootView, id);
      if (userAnsContentText == null) {
        break missingId;
      }

      id = R.id.userAnsTv;
      TextView userAnsTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnsTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a MaterialCardView; any other type
      // throws ClassCastException here.
      return new EikenItemDictationResultBinding((MaterialCardView) rootView,
          busDicResultItemTitleText, busDicResultRightAnsTv, busResultPicIv,
          busWsResultRightAnswerTranText, correctAnsTv, explanationTitle, explanationTv,
          speakerAudioBtn, binding_translationRoot2, userAnsContentText, userAnsTv);
    }
    // getResourceName turns the failing ID into package:type/name text. For example, a missing
    // userAnsTv yields a name ending in id/userAnsTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
