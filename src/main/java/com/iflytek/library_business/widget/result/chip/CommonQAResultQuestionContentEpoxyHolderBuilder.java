/*
 * Fluent builder contract for a question-content result model bound to a QAResultQuestionHolder:
 * each method sets one value and returns the builder, so calls can be chained while the model is
 * being built. It covers the row's data (title, main and translated text, a picture string, an
 * explanation, an item type, a score with display flags), three click callbacks, four lifecycle
 * and visibility listeners, and the id, layout and span-size settings that all such models share.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder for a {@link CommonQAResultQuestionContentEpoxyHolder}.
 */
public interface CommonQAResultQuestionContentEpoxyHolderBuilder {

  CommonQAResultQuestionContentEpoxyHolderBuilder pos(int pos);

  CommonQAResultQuestionContentEpoxyHolderBuilder titleContent(String titleContent);

  CommonQAResultQuestionContentEpoxyHolderBuilder mainContent(String mainContent);

  CommonQAResultQuestionContentEpoxyHolderBuilder contentPicture(String contentPicture);

  CommonQAResultQuestionContentEpoxyHolderBuilder descTitle(String descTitle);

  CommonQAResultQuestionContentEpoxyHolderBuilder mainContentTrans(String mainContentTrans);

  CommonQAResultQuestionContentEpoxyHolderBuilder explanationStr(String explanationStr);

  CommonQAResultQuestionContentEpoxyHolderBuilder itemType(int itemType);

  CommonQAResultQuestionContentEpoxyHolderBuilder commonSpeakerStatus(int commonSpeakerStatus);

  CommonQAResultQuestionContentEpoxyHolderBuilder showDetailScore(boolean showDetailScore);

  /**
   * The score is a double, while showDetailScore and usePercentage are separate booleans, so each
   * must be set on its own and none implies another.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder scoreContent(double scoreContent);

  CommonQAResultQuestionContentEpoxyHolderBuilder usePercentage(boolean usePercentage);

  CommonQAResultQuestionContentEpoxyHolderBuilder audioBtnShow(boolean audioBtnShow);

  /**
   * Unlike the main-content row's no-argument callback, both audio callbacks receive an Integer,
   * and the wildcard type also accepts a function over any supertype of Integer.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder audioClickListener(
      Function1<? super Integer, Unit> audioClickListener);

  CommonQAResultQuestionContentEpoxyHolderBuilder recordAudioClickListener(
      Function1<? super Integer, Unit> recordAudioClickListener);

  /**
   * The explanation callback takes no argument, in contrast to the two audio callbacks above.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder explanationClick(
      Function0<Unit> explanationClick);

  /**
   * Add a listener that will be called when this model has been bound.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener);

  /**
   * Add a listener that will be called when this model has been unbound.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener);

  /**
   * Add a listener that will be called when the visibility state of this model changes.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener);

  /**
   * Add a listener that will be called when the visible area of this model changes.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener);

  /**
   * The id overloads key a row by numbers, text, or text combined with a number; whichever form is
   * used must stay stable and unique per row for the controller to match rows across builds.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder id(long id);

  CommonQAResultQuestionContentEpoxyHolderBuilder id(long id1, long id2);

  CommonQAResultQuestionContentEpoxyHolderBuilder id(CharSequence key);

  CommonQAResultQuestionContentEpoxyHolderBuilder id(CharSequence key1, long id2);

  CommonQAResultQuestionContentEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonQAResultQuestionContentEpoxyHolderBuilder id(Number... ids);

  /**
   * p0 is the layout resource id, as in the main-content model's layout(int layoutRes).
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder layout(int p0);

  /**
   * The callback lets this row choose its own span count, per position, when shown in a grid.
   */
  CommonQAResultQuestionContentEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);
}
