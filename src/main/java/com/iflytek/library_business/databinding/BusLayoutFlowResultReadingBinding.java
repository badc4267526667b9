/*
 * Binds the bus_layout_flow_result_reading layout: a MaterialCardView root holding score and
 * dimension TextViews, passage title, content and translation TextViews, a CommonResultSpeaker,
 * error-word and suggestion views with their Groups, a divider, a spacer and one translation
 * sub-view. bind looks up every child by id in a fixed order and turns the translationRoot view
 * into a nested BusLayoutCommonTranslationBinding. It then hands all references to the private
 * constructor. A missing id ends the lookup with an exception naming it. Both inflate overloads
 * create the tree and then call bind.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusLayoutFlowResultReadingBinding implements ViewBinding {
  /**
   * This is the same object as readingContentCard and is what getRoot returns.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView busFlowReadingScore;

  @NonNull
  public final TextView busPaResultEnglishContent;

  @NonNull
  public final TextView busPaResultPassageTitle;

  @NonNull
  public final CommonResultSpeaker busPaResultSpeaker;

  @NonNull
  public final TextView busPaResultTitleReading;

  @NonNull
  public final TextView busPaResultTranslationText;

  @NonNull
  public final TextView completionText;

  @NonNull
  public final LinearLayout dimensionScoreColorRoot;

  @NonNull
  public final LinearLayout dimensionScoreRoot;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView errorWordsBanner;

  @NonNull
  public final LinearLayout errorWordsContainer;

  @NonNull
  public final ConstraintLayout errorWordsHeader;

  /**
   * This is a ConstraintLayout Group: visibility set on it is applied to each view it references
   * in the layout, so it toggles those views together instead of one by one.
   */
  @NonNull
  public final Group errorWordsRoot;

  @NonNull
  public final TextView fluencyText;

  /**
   * This is a ConstraintLayout child found by id, distinct from the card root readingContentCard.
   */
  @NonNull
  public final ConstraintLayout readingContent;

  @NonNull
  public final MaterialCardView readingContentCard;

  /**
   * A Space draws nothing, but it is bound like any other child, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView suggestBanner;

  @NonNull
  public final TextView suggestContent;

  /**
   * This is a second Group, with the same visibility behaviour as errorWordsRoot for the views it
   * references.
   */
  @NonNull
  public final Group suggestRoot;

  /**
   * This nested binding is built from the child with id translationRoot. The views inside it are
   * reached through this object, not as fields of this class.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  private BusLayoutFlowResultReadingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accuracyText, @NonNull TextView busFlowReadingScore,
      @NonNull TextView busPaResultEnglishContent, @NonNull TextView busPaResultPassageTitle,
      @NonNull CommonResultSpeaker busPaResultSpeaker, @NonNull TextView busPaResultTitleReading,
      @NonNull TextView busPaResultTranslationText, @NonNull TextView completionText,
      @NonNull LinearLayout dimensionScoreColorRoot, @NonNull LinearLayout dimensionScoreRoot,
      @NonNull View dividerLine, @NonNull TextView errorWordsBanner,
      @NonNull LinearLayout errorWordsContainer, @NonNull ConstraintLayout errorWordsHeader,
      @NonNull Group errorWordsRoot, @NonNull TextView fluencyText,
      @NonNull ConstraintLayout readingContent, @NonNull MaterialCardView readingContentCard,
      @NonNull Space spacer, @NonNull TextView suggestBanner, @NonNull TextView suggestContent,
      @NonNull Group suggestRoot, @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.accuracyText = accuracyText;
    this.busFlowReadingScore = busFlowReadingScore;
    this.busPaResultEnglishContent = busPaResultEnglishContent;
    this.busPaResultPassageTitle = busPaResultPassageTitle;
    this.busPaResultSpeaker = busPaResultSpeaker;
    this.busPaResultTitleReading = busPaResultTitleReading;
    this.busPaResultTranslationText = busPaResultTranslationText;
    this.completionText = completionText;
    this.dimensionScoreColorRoot = dimensionScoreColorRoot;
    this.dimensionScoreRoot = dimensionScoreRoot;
    this.dividerLine = dividerLine;
    this.errorWordsBanner = errorWordsBanner;
    this.errorWordsContainer = errorWordsContainer;
    this.errorWordsHeader = errorWordsHeader;
    this.errorWordsRoot = errorWordsRoot;
    this.fluencyText = fluencyText;
    this.readingContent = readingContent;
    this.readingContentCard = readingContentCard;
    this.spacer = spacer;
    this.suggestBanner = suggestBanner;
    this.suggestContent = suggestContent;
    this.suggestRoot = suggestRoot;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutFlowResultReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the card, so layout_ attributes on
    // the layout's root element apply only once some parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutFlowResultReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card itself, which bind requires.
    // With true, the inflater would return the parent instead, and the MaterialCardView cast in
    // bind would fail unless the parent happened to be one.
    View root = inflater.inflate(R.layout.bus_layout_flow_result_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutFlowResultReadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.accuracyText;
      TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
      if (accuracyText == null) {
        break missingId;
      }

      id = R.id.busFlowReadingScore;
      TextView busFlowReadingScore = ViewBindings.findChildViewById(rootView, id);
      if (busFlowReadingScore == null) {
        break missingId;
      }

      id = R.id.busPaResultEnglishContent;
      TextView busPaResultEnglishContent = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultEnglishContent == null) {
        break missingId;
      }

      id = R.id.busPaResultPassageTitle;
      TextView busPaResultPassageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultPassageTitle == null) {
        break missingId;
      }

      id = R.id.busPaResultSpeaker;
      // The generic lookup result is cast to CommonResultSpeaker at this assignment, so a view of
      // another class under this id throws ClassCastException here.
      CommonResultSpeaker busPaResultSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultSpeaker == null) {
        break missingId;
      }

      id = R.id.busPaResultTitleReading;
      TextView busPaResultTitleReading = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultTitleReading == null) {
        break missingId;
      }

      id = R.id.busPaResultTranslationText;
      TextView busPaResultTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultTranslationText == null) {
        break missingId;
      }

      id = R.id.completionText;
      TextView completionText = ViewBindings.findChildViewById(rootView, id);
      if (completionText == null) {
        break missingId;
      }

      id = R.id.dimensionScoreColorRoot;
      LinearLayout dimensionScoreColorRoot = ViewBindings.findChildViewById(rootView, id);
      if (dimensionScoreColorRoot == null) {
        break missingId;
      }

      id = R.id.dimensionScoreRoot;
      LinearLayout dimensionScoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (dimensionScoreRoot == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // The type parameter is inferred as View here, so no cast is inserted, and any view class
      // found under dividerLine is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.errorWordsBanner;
      TextView errorWordsBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsBanner == null) {
        break missingId;
      }

      id = R.id.errorWordsContainer;
      LinearLayout errorWordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsContainer == null) {
        break missingId;
      }

      id = R.id.errorWordsHeader;
      ConstraintLayout errorWordsHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsHeader == null) {
        break missingId;
      }

      id = R.id.errorWordsRoot;
      // A Group is a View subclass in the tree, so findChildViewById matches it by id just like an
      // ordinary child.
      Group errorWordsRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsRoot == null) {
        break missingId;
      }

      id = R.id.fluencyText;
      TextView fluencyText = ViewBindings.findChildViewById(rootView, id);
      if (fluencyText == null) {
        break missingId;
      }

      id = R.id.readingContent;
      ConstraintLayout readingContent = ViewBindings.findChildViewById(rootView, id);
      if (readingContent == null) {
        break missingId;
      }

      // This assignment comes between lookups without changing id, so a later missing view is
      // still reported by its own id. The cast throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView readingContentCard = (MaterialCardView) rootView;

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.suggestBanner;
      TextView suggestBanner = ViewBindings.findChildViewById(rootView, id);
      if (suggestBanner == null) {
        break missingId;
      }

      id = R.id.suggestContent;
      TextView suggestContent = ViewBindings.findChildViewById(rootView, id);
      if (suggestContent == null) {
        break missingId;
      }

      id = R.id.suggestRoot;
      Group suggestRoot = ViewBindings.findChildViewById(rootView, id);
      if (suggestRoot == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      // bind on the nested binding runs only after the view is found. Any exception it raises
      // propagates from this method unchanged, bypassing the missing-id message.
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      // The argument order must match the constructor's parameter order. Many neighbours share the
      // TextView type, so a swap would still compile and silently bind the wrong views.
      return new BusLayoutFlowResultReadingBinding((MaterialCardView) rootView, accuracyText,
          busFlowReadingScore, busPaResultEnglishContent, busPaResultPassageTitle,
          busPaResultSpeaker, busPaResultTitleReading, busPaResultTranslationText, completionText,
          dimensionScoreColorRoot, dimensionScoreRoot, dividerLine, errorWordsBanner,
          errorWordsContainer, errorWordsHeader, errorWordsRoot, fluencyText, readingContent,
          readingContentCard, spacer, suggestBanner, suggestContent, suggestRoot,
          binding_translationRoot);
    }
    // Worked case: if every view up to readingContent is present but spacer is absent, the block
    // exits with id equal to R.id.spacer after the card cast has already succeeded. The message
    // names the spacer resource, and suggestBanner and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
