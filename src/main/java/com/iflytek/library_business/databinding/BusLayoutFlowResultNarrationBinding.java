/*
 * Binds the bus_layout_flow_result_narration layout: a MaterialCardView root whose children
 * include score, index and content TextViews, two CommonResultSpeaker widgets, sample-answer
 * TextViews and two translation sub-views. bind looks up each child by id in a fixed order, wraps
 * both sub-views in their own BusLayoutCommonTranslationBinding, and passes everything to the
 * private constructor. The first id not found stops the lookup and is named in the thrown
 * exception.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusLayoutFlowResultNarrationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busFlowNarrationScore;

  @NonNull
  public final CommonResultSpeaker busNaResultSpeaker;

  @NonNull
  public final TextView flowNaContent;

  @NonNull
  public final TextView flowNarrationIndex;

  @NonNull
  public final TextView naMainContentTrans;

  /**
   * This is the card root itself, cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView narrationContentCard;

  @NonNull
  public final CommonResultSpeaker sampleAnswerSpeaker;

  @NonNull
  public final TextView sampleanswerMark;

  @NonNull
  public final TextView sampleanswerText;

  @NonNull
  public final TextView sampleanswerTrans;

  /**
   * These are nested bindings built by bind from the two child views with ids translationRoot and
   * translationRoot2. The views inside each copy are reached through its own binding object.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  private BusLayoutFlowResultNarrationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busFlowNarrationScore, @NonNull CommonResultSpeaker busNaResultSpeaker,
      @NonNull TextView flowNaContent, @NonNull TextView flowNarrationIndex,
      @NonNull TextView naMainContentTrans, @NonNull MaterialCardView narrationContentCard,
      @NonNull CommonResultSpeaker sampleAnswerSpeaker, @NonNull TextView sampleanswerMark,
      @NonNull TextView sampleanswerText, @NonNull TextView sampleanswerTrans,
      @NonNull BusLayoutCommonTranslationBinding translationRoot,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2) {
    this.rootView = rootView;
    this.busFlowNarrationScore = busFlowNarrationScore;
    this.busNaResultSpeaker = busNaResultSpeaker;
    this.flowNaContent = flowNaContent;
    this.flowNarrationIndex = flowNarrationIndex;
    this.naMainContentTrans = naMainContentTrans;
    this.narrationContentCard = narrationContentCard;
    this.sampleAnswerSpeaker = sampleAnswerSpeaker;
    this.sampleanswerMark = sampleanswerMark;
    this.sampleanswerText = sampleanswerText;
    this.sampleanswerTrans = sampleanswerTrans;
    this.translationRoot = translationRoot;
    this.translationRoot2 = translationRoot2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutFlowResultNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutFlowResultNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_flow_result_narration, parent, false);
    // attachToParent true requires a non-null parent. addView puts the card after any children the
    // parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutFlowResultNarrationBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.busFlowNarrationScore;
      TextView busFlowNarrationScore = ViewBindings.findChildViewById(rootView, id);
      if (busFlowNarrationScore == null) {
        break missingId;
      }

      id = R.id.busNaResultSpeaker;
      // findChildViewById has a generic return type, so its result is cast to CommonResultSpeaker
      // at this assignment. A view of another class under this id fails here with
      // ClassCastException.
      CommonResultSpeaker busNaResultSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (busNaResultSpeaker == null) {
        break missingId;
      }

      id = R.id.flowNaContent;
      TextView flowNaContent = ViewBindings.findChildViewById(rootView, id);
      if (flowNaContent == null) {
        break missingId;
      }

      id = R.id.flowNarrationIndex;
      TextView flowNarrationIndex = ViewBindings.findChildViewById(rootView, id);
      if (flowNarrationIndex == null) {
        break missingId;
      }

      id = R.id.naMainContentTrans;
      TextView naMainContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (naMainContentTrans == null) {
        break missingId;
      }

      // This assignment sits between lookups but leaves id untouched, so a later missing view is
      // still reported by its own id. The cast throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView narrationContentCard = (MaterialCardView) rootView;

      id = R.id.sampleAnswerSpeaker;
      CommonResultSpeaker sampleAnswerSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswerSpeaker == null) {
        break missingId;
      }

      id = R.id.sampleanswerMark;
      TextView sampleanswerMark = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerMark == null) {
        break missingId;
      }

      id = R.id.sampleanswerText;
      TextView sampleanswerText = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerText == null) {
        break missingId;
      }

      id = R.id.sampleanswerTrans;
      TextView sampleanswerTrans = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerTrans == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      // The view is looked up as a plain View and then handed to
      // BusLayoutCommonTranslationBinding.bind. Anything that call throws leaves this method
      // unchanged, skipping the missing-id message below.
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.translationRoot2;
      // Worked case: if translationRoot is found but translationRoot2 is not, the first nested
      // binding is already built and then discarded. id holds R.id.translationRoot2, and the
      // exception names that resource.
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      return new BusLayoutFlowResultNarrationBinding((MaterialCardView) rootView,
          busFlowNarrationScore, busNaResultSpeaker, flowNaContent, flowNarrationIndex,
          naMainContentTrans, narrationContentCard, sampleAnswerSpeaker, sampleanswerMark,
          sampleanswerText, sampleanswerTrans, binding_translationRoot, binding_translationRoot2);
    }
    // Only the first absent view is reported. With both sampleanswerMark and translationRoot
    // missing, the lookup stops at sampleanswerMark, and the message names only it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
