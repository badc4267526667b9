/*
 * Declares the chained setter contract for the word-spell result model, whose implementation is
 * CommonWordSpellResultEpoxyHolder_. Each method stores one value, a Kotlin callback or an Epoxy
 * option and returns the builder for further chaining. The listener methods bind the model type to
 * that class and the view holder type to WordSpellResultHolder.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CommonWordSpellResultEpoxyHolderBuilder {
  /**
   * These int setters take plain primitives, so unlike the String setters below they cannot carry
   * null.
   */
  CommonWordSpellResultEpoxyHolderBuilder mCurrentPlayingPos(int mCurrentPlayingPos);

  CommonWordSpellResultEpoxyHolderBuilder mPlayingStatus(int mPlayingStatus);

  CommonWordSpellResultEpoxyHolderBuilder mTotalScore(int mTotalScore);

  CommonWordSpellResultEpoxyHolderBuilder mQuestionIndex(String mQuestionIndex);

  CommonWordSpellResultEpoxyHolderBuilder mPosition(int mPosition);

  CommonWordSpellResultEpoxyHolderBuilder mContentTranslate(String mContentTranslate);

  CommonWordSpellResultEpoxyHolderBuilder mContent(String mContent);

  CommonWordSpellResultEpoxyHolderBuilder mChooseContent(String mChooseContent);

  /**
   * The callback is a Kotlin function type taking an Integer and returning Unit. A Java caller
   * implements invoke and returns Unit.INSTANCE, and the wildcard lets it accept any supertype of
   * Integer.
   */
  CommonWordSpellResultEpoxyHolderBuilder mOnAudioPlayListener(
      Function1<? super Integer, Unit> mOnAudioPlayListener);

  /**
   * The id overloads cover a number, a pair of numbers, a string, a string plus a number, several
   * strings or several numbers as the model key.
   */
  CommonWordSpellResultEpoxyHolderBuilder id(long id);

  CommonWordSpellResultEpoxyHolderBuilder id(long id1, long id2);

  CommonWordSpellResultEpoxyHolderBuilder id(CharSequence key);

  CommonWordSpellResultEpoxyHolderBuilder id(CharSequence key, long id);

  CommonWordSpellResultEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonWordSpellResultEpoxyHolderBuilder id(Number... ids);

  /**
   * layout takes a layout resource id, and spanSizeOverride supplies Epoxy's callback for the
   * model's span size in a grid.
   */
  CommonWordSpellResultEpoxyHolderBuilder layout(int layoutRes);

  CommonWordSpellResultEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Each lifecycle listener is typed on CommonWordSpellResultEpoxyHolder_ and
   * WordSpellResultHolder, so a callback receives the concrete model and holder without casting.
   */
  CommonWordSpellResultEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener);

  CommonWordSpellResultEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener);

  /**
   * The state listener and the visibility listener below are separate slots, one for each of
   * Epoxy's visibility callbacks.
   */
  CommonWordSpellResultEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener);

  CommonWordSpellResultEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener);
}
