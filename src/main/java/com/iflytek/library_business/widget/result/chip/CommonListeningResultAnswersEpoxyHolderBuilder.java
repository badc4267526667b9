/*
 * Lists the chainable setters for a listening-result answer row, covering indices, a resource
 * version, answer and chosen text, explanation, content and its translation, correctness, picture
 * path and an explanation click callback. It also covers the standard id, layout, lifecycle
 * listener and span-size options, each of which returns the builder so calls can be chained before
 * the row is added to a controller. The lifecycle listeners are typed to
 * CommonListeningResultAnswersEpoxyHolder_ and ListeningResultAnswerHolder, so callbacks receive
 * that concrete model and holder.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A builder interface to generate {@link CommonListeningResultAnswersEpoxyHolder_} instances.
 */
public interface CommonListeningResultAnswersEpoxyHolderBuilder {
  CommonListeningResultAnswersEpoxyHolderBuilder mItemIndex(int mItemIndex);

  CommonListeningResultAnswersEpoxyHolderBuilder mResourceVersion(int mResourceVersion);

  CommonListeningResultAnswersEpoxyHolderBuilder mAnswerType(String mAnswerType);

  CommonListeningResultAnswersEpoxyHolderBuilder mAnswerText(String mAnswerText);

  CommonListeningResultAnswersEpoxyHolderBuilder mItemQuestionIndex(int mItemQuestionIndex);

  CommonListeningResultAnswersEpoxyHolderBuilder mQuestionIndex(int mQuestionIndex);

  CommonListeningResultAnswersEpoxyHolderBuilder mChooseText(String mChooseText);

  CommonListeningResultAnswersEpoxyHolderBuilder mExplanation(String mExplanation);

  CommonListeningResultAnswersEpoxyHolderBuilder mContent(String mContent);

  CommonListeningResultAnswersEpoxyHolderBuilder mContentTranslate(String mContentTranslate);

  CommonListeningResultAnswersEpoxyHolderBuilder correct(boolean correct);

  CommonListeningResultAnswersEpoxyHolderBuilder itemPicPath(String itemPicPath);

  /**
   * The callback takes two Integer arguments, unlike the grammar row's callback, which takes one.
   */
  CommonListeningResultAnswersEpoxyHolderBuilder mOnExplanationClick(
      Function2<? super Integer, ? super Integer, Unit> mOnExplanationClick);

  /**
   * Any of these overloads sets the row's identity, which the list uses to match rows across
   * updates.
   */
  CommonListeningResultAnswersEpoxyHolderBuilder id(long id);

  CommonListeningResultAnswersEpoxyHolderBuilder id(long id1, long id2);

  CommonListeningResultAnswersEpoxyHolderBuilder id(CharSequence key);

  CommonListeningResultAnswersEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonListeningResultAnswersEpoxyHolderBuilder id(CharSequence key, long id);

  CommonListeningResultAnswersEpoxyHolderBuilder id(Number... ids);

  /**
   * Overrides the default layout resource for this row.
   */
  CommonListeningResultAnswersEpoxyHolderBuilder layout(int layoutRes);

  CommonListeningResultAnswersEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener);

  CommonListeningResultAnswersEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener);

  CommonListeningResultAnswersEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener);

  CommonListeningResultAnswersEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener);

  /**
   * Lets the row report a custom span size when shown in a grid layout.
   */
  CommonListeningResultAnswersEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
