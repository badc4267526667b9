/*
 * Declares the chained setter contract for the sentence-sequence result model, where each call
 * stores one display value or one Epoxy option and returns the builder so a whole model can be
 * configured in one expression. CommonSequenceSentenceResultEpoxyHolder_ implements it and narrows
 * every return type to itself. The listener methods fix the model type to that class and the view
 * holder type to CommonSequenceSentenceHolder.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface CommonSequenceSentenceResultEpoxyHolderBuilder {
  CommonSequenceSentenceResultEpoxyHolderBuilder mQuestionIndex(String mQuestionIndex);

  CommonSequenceSentenceResultEpoxyHolderBuilder mContentTranslate(String mContentTranslate);

  CommonSequenceSentenceResultEpoxyHolderBuilder mContent(String mContent);

  /**
   * Unlike the String setters, the implementation stores this flag through the superclass
   * setCorrect rather than writing a field directly.
   */
  CommonSequenceSentenceResultEpoxyHolderBuilder correct(boolean correct);

  CommonSequenceSentenceResultEpoxyHolderBuilder mUserAnswerText(String mUserAnswerText);

  CommonSequenceSentenceResultEpoxyHolderBuilder mCorrectText(String mCorrectText);

  /**
   * The id overloads let a caller key the model by a number, a pair of numbers, a string, a string
   * plus a number, several strings or several numbers.
   */
  CommonSequenceSentenceResultEpoxyHolderBuilder id(long id);

  CommonSequenceSentenceResultEpoxyHolderBuilder id(long id1, long id2);

  CommonSequenceSentenceResultEpoxyHolderBuilder id(CharSequence key);

  CommonSequenceSentenceResultEpoxyHolderBuilder id(CharSequence key, long id);

  CommonSequenceSentenceResultEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonSequenceSentenceResultEpoxyHolderBuilder id(Number... ids);

  CommonSequenceSentenceResultEpoxyHolderBuilder layout(int layoutRes);

  CommonSequenceSentenceResultEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The listener is invoked after the model's own bind and before the post-bind state check.
   */
  CommonSequenceSentenceResultEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener);

  CommonSequenceSentenceResultEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener);

  /**
   * Both visibility callbacks reach their listener before the superclass handler runs.
   */
  CommonSequenceSentenceResultEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener);

  CommonSequenceSentenceResultEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener);
}
