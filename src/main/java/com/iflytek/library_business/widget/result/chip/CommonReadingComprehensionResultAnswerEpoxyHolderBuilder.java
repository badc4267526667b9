package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A builder interface for generating {@link com.airbnb.epoxy.EpoxyModel}s from {@link com.iflytek.library_business.widget.result.chip.CommonReadingComprehensionResultAnswerEpoxyHolder}.
 */
public interface CommonReadingComprehensionResultAnswerEpoxyHolderBuilder {
  /**
   * Each setter returns the builder so calls can be chained, and each sets the attribute of the
   * same name on the model.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mChooseText(
      String mChooseText);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mAnswerText(String mAnswerText);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder correct(boolean correct);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mContent(String mContent);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mContentImage(String mContentImage);

  /**
   * The callback receives two Integer arguments and returns Unit. Nothing here states what the
   * arguments mean.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mOnExplanationClick(
      Function2<? super Integer, ? super Integer, Unit> mOnExplanationClick);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mExplanation(String mExplanation);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mItemIndex(int mItemIndex);

  /**
   * Unlike mItemIndex, this index is passed as a String.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mQuestionIndex(
      String mQuestionIndex);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mContentTranslate(
      String mContentTranslate);

  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder mContentTranslateImage(
      String mContentTranslateImage);

  /**
   * Also a String, separate from both mItemIndex and mQuestionIndex.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder singleItemIndex(
      String singleItemIndex);

  /**
   * Sets the id used by the {@link com.airbnb.epoxy.EpoxyController} diff.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder id(long id);

  /**
   * Sets the id used by the {@link com.airbnb.epoxy.EpoxyController} diff.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder id(long id1, long id2);

  /**
   * @param key The key to use for creating a unique id.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder id(CharSequence key);

  /**
   * @param key The key to use for creating a unique id.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder id(CharSequence key,
      long id);

  /**
   * @param key The key to use for creating a unique id.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder id(CharSequence key,
      CharSequence... otherKeys);

  /**
   * @param keys The keys to use for creating a unique id.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder id(Number... keys);

  /**
   * Add a {@link OnModelBoundListener} that will be called when
   * this model is bound to a view.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener);

  /**
   * Add a {@link com.airbnb.epoxy.OnModelUnboundListener} that will be called when
   * this model is unbound from a view.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener);

  /**
   * Add a {@link com.airbnb.epoxy.OnModelVisibilityStateChangedListener} that will be called when
   * the visibility state changes.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener);

  /**
   * Add a {@link com.airbnb.epoxy.OnModelVisibilityChangedListener} that will be called when
   * the visibility changes.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener);

  /**
   * Sets the span size callback of this model for grid layouts.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * @param layoutRes The layout resource used for this view.
   */
  CommonReadingComprehensionResultAnswerEpoxyHolderBuilder layout(int layoutRes);
}
