/*
 * Declares the fluent setters used to configure a reading-comprehension question row model: the id
 * variants, the layout, the span size, four listener registrations, and the text, picture,
 * translation, index and title attributes. Every method returns the builder, so calls can be
 * chained in any order.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface CommonReadingComprehensionResultQuestionEpoxyHolderBuilder {
  /**
   * Each id overload keys the row differently, by one or two longs, by string keys, or by a mix of
   * these, for matching rows across builds.
   */
  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder id(long id);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder id(long id1, long id2);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder id(CharSequence key);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder id(CharSequence key, long id);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder id(CharSequence key,
      CharSequence... otherKeys);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder id(Number... ids);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder layout(int layoutRes);

  /**
   * The listeners are typed on the question model and the CommonReadingComprehensionResultHolder
   * it binds, not on the answer row's types.
   */
  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener);

  /**
   * The content, picture and translation setters each take a String; the index is also a String
   * rather than a number.
   */
  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder mContent(String mContent);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder mContentPic(String mContentPic);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder mContentTranslate(
      String mContentTranslate);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder mContentPicTrans(
      String mContentPicTrans);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder mQuestionIndex(String mQuestionIndex);

  /**
   * The title and its translation are set separately, like the other text and translation pairs.
   */
  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder mTitle(String mTitle);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder mTitleTrans(String mTitleTrans);

  CommonReadingComprehensionResultQuestionEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
