/*
 * Declares the chainable setters for an error-word row model: Epoxy id and layout options, a word
 * text, a speaker-click callback, a playing flag, a position and a current click position, four
 * lifecycle listeners typed to CommonResultErrorWordsEpoxyHolder_ and
 * CommonResultErrorWordsHolder, and a span-size override. Each method returns the builder, so
 * calls can be chained before the model is added to a controller.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to set attributes on a CommonResultErrorWordsEpoxyHolder_
 */
public interface CommonResultErrorWordsEpoxyHolderBuilder {
  /**
   * The six id overloads offer the same key forms as EpoxyModel: longs, numbers, or char sequences
   * with optional extra parts.
   */
  CommonResultErrorWordsEpoxyHolderBuilder id(long id);

  CommonResultErrorWordsEpoxyHolderBuilder id(Number... ids);

  CommonResultErrorWordsEpoxyHolderBuilder id(long id1, long id2);

  CommonResultErrorWordsEpoxyHolderBuilder id(CharSequence key);

  CommonResultErrorWordsEpoxyHolderBuilder id(CharSequence key1, CharSequence... key2);

  CommonResultErrorWordsEpoxyHolderBuilder id(CharSequence key, long id);

  CommonResultErrorWordsEpoxyHolderBuilder layout(int layoutRes);

  CommonResultErrorWordsEpoxyHolderBuilder wordText(String wordText);

  /**
   * Takes a Kotlin function of one Integer that returns Unit, so Kotlin callers can pass a lambda
   * directly.
   */
  CommonResultErrorWordsEpoxyHolderBuilder wordSpeakerClickListener(
      Function1<? super Integer, Unit> wordSpeakerClickListener);

  CommonResultErrorWordsEpoxyHolderBuilder isCurrentPlaying(boolean isCurrentPlaying);

  /**
   * position and currentClickPos are separate ints, so a row can be given its own index and the
   * index of whichever row was clicked.
   */
  CommonResultErrorWordsEpoxyHolderBuilder position(int position);

  CommonResultErrorWordsEpoxyHolderBuilder currentClickPos(int currentClickPos);

  /**
   * The listener types name the concrete model and holder classes, so callbacks receive them
   * without casts.
   */
  CommonResultErrorWordsEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener);

  CommonResultErrorWordsEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener);

  CommonResultErrorWordsEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener);

  CommonResultErrorWordsEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener);

  CommonResultErrorWordsEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
