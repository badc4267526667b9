/*
 * Gives typed access to every required view of the eiken_item_passage_result layout. It covers
 * score texts, two play icons, score rows, the error-word and suggestion lists with their titles,
 * a divider, and a nested translation binding. inflate creates the tree under a MaterialCardView
 * root and hands it to bind. bind looks up twenty children by id, one after another. The first
 * lookup that returns null stops the sequence and raises NullPointerException naming that id. Only
 * a complete set reaches the private constructor, so every public field of a built object is
 * non-null.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class EikenItemPassageResultBinding implements ViewBinding {
  /**
   * The root card returned by getRoot; unlike some sibling layouts, no public field aliases it, so
   * every public field is a descendant.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView busPaResultEnglishContent;

  @NonNull
  public final TextView busPaResultItemQuestionScore;

  @NonNull
  public final TextView busPaResultPassageTitle;

  @NonNull
  public final TextView busPaResultTitleReading;

  @NonNull
  public final TextView busPaResultTranslationText;

  @NonNull
  public final ImageView busWSPlayIv;

  @NonNull
  public final ImageView busWSRecordPlayIv;

  @NonNull
  public final TextView completionText;

  /**
   * Typed as LinearLayout, so the layout must use that class (or a subclass) for these ids,
   * otherwise the assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout dimensionScoreColorRoot;

  @NonNull
  public final LinearLayout dimensionScoreRoot;

  /**
   * Plain View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The two RecyclerViews are exposed bare; their adapters and layout managers are not set here
   * and must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView errorWordRv;

  @NonNull
  public final LinearLayout errorWordTitleRoot;

  @NonNull
  public final TextView errorWordTitleTv;

  @NonNull
  public final TextView fluencyText;

  @NonNull
  public final RecyclerView suggestRv;

  @NonNull
  public final LinearLayout suggestTitleRoot;

  @NonNull
  public final TextView suggestTitleTv;

  /**
   * A nested binding built by bind from the view found at R.id.translationRoot, giving access to
   * that section's own children.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  /**
   * Private, so objects come only from bind; the twenty-one parameters are in the same order bind
   * passes them, and swapping two of the same type, such as two TextViews, would compile but mix
   * up the fields.
   */
  private EikenItemPassageResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accuracyText, @NonNull TextView busPaResultEnglishContent,
      @NonNull TextView busPaResultItemQuestionScore, @NonNull TextView busPaResultPassageTitle,
      @NonNull TextView busPaResultTitleReading, @NonNull TextView busPaResultTranslationText,
      @NonNull ImageView busWSPlayIv, @NonNull ImageView busWSRecordPlayIv,
      @NonNull TextView completionText, @NonNull LinearLayout dimensionScoreColorRoot,
      @NonNull LinearLayout dimensionScoreRoot, @NonNull View dividerLine,
      @NonNull RecyclerView errorWordRv, @NonNull LinearLayout errorWordTitleRoot,
      @NonNull TextView errorWordTitleTv, @NonNull TextView fluencyText,
      @NonNull RecyclerView suggestRv, @NonNull LinearLayout suggestTitleRoot,
      @NonNull TextView suggestTitleTv, @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.accuracyText = accuracyText;
    this.busPaResultEnglishContent = busPaResultEnglishContent;
    this.busPaResultItemQuestionScore = busPaResultItemQuestionScore;
    this.busPaResultPassageTitle = busPaResultPassageTitle;
    this.busPaResultTitleReading = busPaResultTitleReading;
    this.busPaResultTranslationText = busPaResultTranslationText;
    this.busWSPlayIv = busWSPlayIv;
    this.busWSRecordPlayIv = busWSRecordPlayIv;
    this.completionText = completionText;
    this.dimensionScoreColorRoot = dimensionScoreColorRoot;
    this.dimensionScoreRoot = dimensionScoreRoot;
    this.dividerLine = dividerLine;
    this.errorWordRv = errorWordRv;
    this.errorWordTitleRoot = errorWordTitleRoot;
    this.errorWordTitleTv = errorWordTitleTv;
    this.fluencyText = fluencyText;
    this.suggestRv = suggestRv;
    this.suggestTitleRoot = suggestTitleRoot;
    this.suggestTitleTv = suggestTitleTv;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemPassageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the card's layout_ attributes are not turned into layout params until
    // some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemPassageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the card itself; the parent, if any, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.eiken_item_passage_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemPassageResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out with id holding the id just tried; with, say, fluencyText and
    // suggestRv both absent, id stays at R.id.fluencyText, so that is the name reported and later
    // lookups are skipped.
    missingId: {
      id = R.id.accuracyText;
      TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
      if (accuracyText == null) {
        break missingId;
      }

      id = R.id.busPaResultEnglishContent;
      TextView busPaResultEnglishContent = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultEnglishContent == null) {
        break missingId;
      }

      id = R.id.busPaResultItemQuestionScore;
      TextView busPaResultItemQuestionScore = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultItemQuestionScore == null) {
        break missingId;
      }

      id = R.id.busPaResultPassageTitle;
      TextView busPaResultPassageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultPassageTitle == null) {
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

      id = R.id.busWSPlayIv;
      ImageView busWSPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSPlayIv == null) {
        break missingId;
      }

      id = R.id.busWSRecordPlayIv;
      ImageView busWSRecordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSRecordPlayIv == null) {
        break missingId;
      }

      id = R.id.completionText;
      TextView completionText = ViewBindings.findChildViewById(rootView, id);
      if (completionText == null) {
        break missingId;
      }

      id = R.id.dimensionScoreColorRoot;
      // findChildViewById returns the type of the receiving variable, so a view of the wrong class
      // for this id throws ClassCastException here rather than taking the missing-view path.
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
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.errorWordRv;
      RecyclerView errorWordRv = ViewBindings.findChildViewById(rootView, id);
      if (errorWordRv == null) {
        break missingId;
      }

      id = R.id.errorWordTitleRoot;
      LinearLayout errorWordTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorWordTitleRoot == null) {
        break missingId;
      }

      id = R.id.errorWordTitleTv;
      TextView errorWordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorWordTitleTv == null) {
        break missingId;
      }

      id = R.id.fluencyText;
      TextView fluencyText = ViewBindings.findChildViewById(rootView, id);
      if (fluencyText == null) {
        break missingId;
      }

      id = R.id.suggestRv;
      RecyclerView suggestRv = ViewBindings.findChildViewById(rootView, id);
      if (suggestRv == null) {
        break missingId;
      }

      id = R.id.suggestTitleRoot;
      LinearLayout suggestTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitleRoot == null) {
        break missingId;
      }

      id = R.id.suggestTitleTv;
      TextView suggestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitleTv == null) {
        break missingId;
      }

      // Looked up as a plain View because only its binding, not the view, is stored.
      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      // The root is cast only at this point; a root that is not a MaterialCardView throws
      // ClassCastException after all child lookups have succeeded.
      return new EikenItemPassageResultBinding((MaterialCardView) rootView, accuracyText,
          busPaResultEnglishContent, busPaResultItemQuestionScore, busPaResultPassageTitle,
          busPaResultTitleReading, busPaResultTranslationText, busWSPlayIv, busWSRecordPlayIv,
          completionText, dimensionScoreColorRoot, dimensionScoreRoot, dividerLine, errorWordRv,
          errorWordTitleRoot, errorWordTitleTv, fluencyText, suggestRv, suggestTitleRoot,
          suggestTitleTv, binding_translationRoot);
    }
    // Reachable only through a break, so id is the first required child found missing, and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
