/*
 * Provides typed references to the pieces of one speaking-flow content item inside a
 * ConstraintLayout. These are nine child views, including a constraint Group, plus a nested
 * translation binding. The inflate overloads produce the layout and feed its root into bind. bind
 * looks up each required id in turn and builds the binding only when none is missing. A missing id
 * stops the search and raises an exception naming it. Instances store only final references, set
 * once in the private constructor.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;
import com.iflytek.library_business.widget.EasyPopImageView;

public final class BusItemCommonFlowSpeakingItemContentBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, not a card, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerBanner;

  @NonNull
  public final LinearLayout answerContainer;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references.
   * It is looked up like any other child but holds no content itself.
   */
  @NonNull
  public final Group answerRoot;

  @NonNull
  public final EasyPopImageView itemPicIv;

  @NonNull
  public final TextView speakingFlowItemContent;

  @NonNull
  public final TextView speakingFlowItemScore;

  @NonNull
  public final CommonResultSpeaker speakingFlowItemSpeaker;

  @NonNull
  public final TextView speakingFlowItemTitle;

  @NonNull
  public final TextView speakingFlowItemTranslation;

  /**
   * Nested binding for the included translation layout, giving typed access to its children.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  /**
   * Called solely from bind, once every reference has been found.
   */
  private BusItemCommonFlowSpeakingItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerBanner, @NonNull LinearLayout answerContainer,
      @NonNull Group answerRoot, @NonNull EasyPopImageView itemPicIv,
      @NonNull TextView speakingFlowItemContent, @NonNull TextView speakingFlowItemScore,
      @NonNull CommonResultSpeaker speakingFlowItemSpeaker,
      @NonNull TextView speakingFlowItemTitle,
      @NonNull TextView speakingFlowItemTranslation,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.answerBanner = answerBanner;
    this.answerContainer = answerContainer;
    this.answerRoot = answerRoot;
    this.itemPicIv = itemPicIv;
    this.speakingFlowItemContent = speakingFlowItemContent;
    this.speakingFlowItemScore = speakingFlowItemScore;
    this.speakingFlowItemSpeaker = speakingFlowItemSpeaker;
    this.speakingFlowItemTitle = speakingFlowItemTitle;
    this.speakingFlowItemTranslation = speakingFlowItemTranslation;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so any container-dependent layout attributes on the root are not
   * applied.
   */
  @NonNull
  public static BusItemCommonFlowSpeakingItemContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonFlowSpeakingItemContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is this layout's root. A
    // non-null parent still determines the root's layout params.
    View root = inflater.inflate(R.layout.bus_item_common_flow_speaking_item_content, parent, false);
    // A true flag with a null parent throws at addView, so callers that ask for attaching must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the view already in the parent.
    return bind(root);
  }

  /**
   * Searches below rootView for each id in the order shown, and the first absent one ends the
   * search. For instance, a layout lacking speakingFlowItemScore would get past the first five
   * lookups and then throw with that name, without checking the speaker, title, translation or
   * included views. rootView has to be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static BusItemCommonFlowSpeakingItemContentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.answerBanner;
      TextView answerBanner = ViewBindings.findChildViewById(rootView, id);
      if (answerBanner == null) {
        break missingId;
      }

      id = R.id.answerContainer;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.answerRoot;
      Group answerRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerRoot == null) {
        break missingId;
      }

      id = R.id.itemPicIv;
      EasyPopImageView itemPicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPicIv == null) {
        break missingId;
      }

      id = R.id.speakingFlowItemContent;
      TextView speakingFlowItemContent = ViewBindings.findChildViewById(rootView, id);
      if (speakingFlowItemContent == null) {
        break missingId;
      }

      id = R.id.speakingFlowItemScore;
      TextView speakingFlowItemScore = ViewBindings.findChildViewById(rootView, id);
      if (speakingFlowItemScore == null) {
        break missingId;
      }

      id = R.id.speakingFlowItemSpeaker;
      CommonResultSpeaker speakingFlowItemSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (speakingFlowItemSpeaker == null) {
        break missingId;
      }

      id = R.id.speakingFlowItemTitle;
      TextView speakingFlowItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (speakingFlowItemTitle == null) {
        break missingId;
      }

      id = R.id.speakingFlowItemTranslation;
      TextView speakingFlowItemTranslation = ViewBindings.findChildViewById(rootView, id);
      if (speakingFlowItemTranslation == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which can throw for ids inside that layout.
      BusLayoutCommonTranslationBinding translationRootBinding = BusLayoutCommonTranslationBinding.bind(translationRoot);

      // Only reached when all ten lookups returned non-null views.
      return new BusItemCommonFlowSpeakingItemContentBinding((ConstraintLayout) rootView,
          answerBanner, answerContainer, answerRoot, itemPicIv, speakingFlowItemContent,
          speakingFlowItemScore, speakingFlowItemSpeaker, speakingFlowItemTitle,
          speakingFlowItemTranslation, translationRootBinding);
    }
    // The failed id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
