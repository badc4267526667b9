/*
 * Declares the chained setters for configuring the answer list model, each returning the builder
 * so that id, layout, listeners and content fit in one expression. Content is the main text, its
 * translation, a speaker status number, an audio path and an audio click callback. The four
 * listeners receive the CommonQAResultAnswerContentEpoxyHolder_ model together with its
 * QAResultAnswerHolder.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CommonQAResultAnswerContentEpoxyHolderBuilder {
  /**
   * The id overloads key the item by a long, two longs, a string, a string with a long, several
   * strings, or several numbers.
   */
  CommonQAResultAnswerContentEpoxyHolderBuilder id(long id);

  CommonQAResultAnswerContentEpoxyHolderBuilder id(long id1, long id2);

  CommonQAResultAnswerContentEpoxyHolderBuilder id(CharSequence key);

  CommonQAResultAnswerContentEpoxyHolderBuilder id(CharSequence key, long id);

  CommonQAResultAnswerContentEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonQAResultAnswerContentEpoxyHolderBuilder id(Number... ids);

  CommonQAResultAnswerContentEpoxyHolderBuilder layout(int layoutRes);

  CommonQAResultAnswerContentEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener);

  CommonQAResultAnswerContentEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener);

  CommonQAResultAnswerContentEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener);

  CommonQAResultAnswerContentEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener);

  /**
   * Passes a callback that lets the item choose its span size in a grid layout.
   */
  CommonQAResultAnswerContentEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  CommonQAResultAnswerContentEpoxyHolderBuilder mainContent(String mainContent);

  CommonQAResultAnswerContentEpoxyHolderBuilder mainContentTrans(String mainContentTrans);

  CommonQAResultAnswerContentEpoxyHolderBuilder commonSpeakerStatus(int commonSpeakerStatus);

  CommonQAResultAnswerContentEpoxyHolderBuilder audioPath(String audioPath);

  /**
   * Takes a Kotlin function with no arguments that returns Unit, to be run on audio clicks.
   */
  CommonQAResultAnswerContentEpoxyHolderBuilder audioClickListener(
      Function0<Unit> audioClickListener);
}
