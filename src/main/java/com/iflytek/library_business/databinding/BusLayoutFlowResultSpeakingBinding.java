/*
 * Holds typed references to the views of the bus_layout_flow_result_speaking layout, whose root is
 * a MaterialCardView. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each required child by id, binds an included translation layout through
 * BusLayoutCommonTranslationBinding, and returns an instance whose fields never change. bind can
 * also be called directly on a tree inflated elsewhere. If any required child is missing, bind
 * throws rather than returning a partial binding.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusLayoutFlowResultSpeakingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busQaResultQItemEnglishContent;

  @NonNull
  public final CommonResultSpeaker busQaResultQItemSpeaker;

  @NonNull
  public final TextView busQaResultQTranslationText;

  @NonNull
  public final TextView busSpeakingTitle;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final LinearLayout speakingContent;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child. Any change made through either field affects the one card.
   */
  @NonNull
  public final MaterialCardView speakingContentCard;

  /**
   * Nested binding for the included translation layout; its own children are resolved by that
   * class's bind, not here.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  private BusLayoutFlowResultSpeakingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busQaResultQItemEnglishContent,
      @NonNull CommonResultSpeaker busQaResultQItemSpeaker,
      @NonNull TextView busQaResultQTranslationText, @NonNull TextView busSpeakingTitle,
      @NonNull LinearLayout questionContainer, @NonNull LinearLayout speakingContent,
      @NonNull MaterialCardView speakingContentCard,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.busQaResultQItemEnglishContent = busQaResultQItemEnglishContent;
    this.busQaResultQItemSpeaker = busQaResultQItemSpeaker;
    this.busQaResultQTranslationText = busQaResultQTranslationText;
    this.busSpeakingTitle = busSpeakingTitle;
    this.questionContainer = questionContainer;
    this.speakingContent = speakingContent;
    this.speakingContentCard = speakingContentCard;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutFlowResultSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutFlowResultSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters, and the returned root is the
    // card itself rather than the parent. Attaching is done by hand below, so with attachToParent
    // true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bus_layout_flow_result_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutFlowResultSpeakingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so a failed lookup breaks out with id still naming the
    // missing view. When several views are missing, only the first one in lookup order is
    // reported.
    missingId: {
      id = R.id.busQaResultQItemEnglishContent;
      TextView busQaResultQItemEnglishContent = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultQItemEnglishContent == null) {
        break missingId;
      }

      id = R.id.busQaResultQItemSpeaker;
      CommonResultSpeaker busQaResultQItemSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultQItemSpeaker == null) {
        break missingId;
      }

      id = R.id.busQaResultQTranslationText;
      TextView busQaResultQTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultQTranslationText == null) {
        break missingId;
      }

      id = R.id.busSpeakingTitle;
      TextView busSpeakingTitle = ViewBindings.findChildViewById(rootView, id);
      if (busSpeakingTitle == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.speakingContent;
      LinearLayout speakingContent = ViewBindings.findChildViewById(rootView, id);
      if (speakingContent == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated and this step cannot trigger the missing-view
      // break. A root that is not a MaterialCardView fails with ClassCastException instead.
      MaterialCardView speakingContentCard = (MaterialCardView) rootView;

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, this call throws from the nested
      // binding, and the message names that inner view.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      return new BusLayoutFlowResultSpeakingBinding((MaterialCardView) rootView,
          busQaResultQItemEnglishContent, busQaResultQItemSpeaker, busQaResultQTranslationText,
          busSpeakingTitle, questionContainer, speakingContent, speakingContentCard,
          binding_translationRoot);
    }
    // getResourceName returns a qualified name of the form package:id/entry. For example, a
    // missing speaker view is reported with a name ending in id/busQaResultQItemSpeaker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
