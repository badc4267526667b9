/*
 * Declares the chainable setter surface for the cloze-test question model. Every method returns
 * the builder, so an id, a layout, the title, content, content translation and question index,
 * lifecycle listeners and a span override can be set in one expression. Its listener types name
 * CommonClozeTestResultQuestionEpoxyHolder_ as the model and CommonClozeTestResultHolder as the
 * view holder that callbacks receive.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface CommonClozeTestResultQuestionEpoxyHolderBuilder {
  /**
   * The id overloads supply the identity Epoxy uses to match this question model across builds, so
   * the chosen id should stay the same for the same question.
   */
  CommonClozeTestResultQuestionEpoxyHolderBuilder id(long id);

  CommonClozeTestResultQuestionEpoxyHolderBuilder id(long id1, long id2);

  CommonClozeTestResultQuestionEpoxyHolderBuilder id(CharSequence key);

  CommonClozeTestResultQuestionEpoxyHolderBuilder id(CharSequence key, long id);

  CommonClozeTestResultQuestionEpoxyHolderBuilder id(CharSequence key,
      CharSequence... otherKeys);

  CommonClozeTestResultQuestionEpoxyHolderBuilder id(Number... ids);

  CommonClozeTestResultQuestionEpoxyHolderBuilder layout(int layoutRes);

  /**
   * These four String setters take the values the question model shows, and the interface puts no
   * rule on null or empty text.
   */
  CommonClozeTestResultQuestionEpoxyHolderBuilder mTitle(String mTitle);

  CommonClozeTestResultQuestionEpoxyHolderBuilder mContent(String mContent);

  CommonClozeTestResultQuestionEpoxyHolderBuilder mContentTranslate(String mContentTranslate);

  CommonClozeTestResultQuestionEpoxyHolderBuilder mQuestionIndex(String mQuestionIndex);

  CommonClozeTestResultQuestionEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> listener);

  CommonClozeTestResultQuestionEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> listener);

  CommonClozeTestResultQuestionEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> listener);

  CommonClozeTestResultQuestionEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> listener);

  CommonClozeTestResultQuestionEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
