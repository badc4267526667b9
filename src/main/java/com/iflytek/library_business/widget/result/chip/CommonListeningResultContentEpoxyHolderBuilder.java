/*
 * Declares the chainable setters through which a controller builds a
 * CommonListeningResultContentEpoxyHolder_ row, each returning this builder so the calls can be
 * chained. It covers lifecycle listeners, the row's content fields, id overloads, layout and span
 * size.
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
 * A builder interface to set attributes on the model generated for {@link
 * CommonListeningResultContentEpoxyHolder}.
 */
public interface CommonListeningResultContentEpoxyHolderBuilder {
  /**
   * Each listener setter takes callbacks typed to the content model and
   * ListeningResultContentHolder. The answer model's listeners do not fit here.
   */
  CommonListeningResultContentEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelBoundListener);

  CommonListeningResultContentEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelUnboundListener);

  CommonListeningResultContentEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelVisibilityStateChangedListener);

  CommonListeningResultContentEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelVisibilityChangedListener);

  /**
   * mQuestionIndex is a String here, while mPosition, mPlayingStatus and mCurrentPlayingPos are
   * ints.
   */
  CommonListeningResultContentEpoxyHolderBuilder mQuestionIndex(String mQuestionIndex);

  CommonListeningResultContentEpoxyHolderBuilder mPicPath(String mPicPath);

  CommonListeningResultContentEpoxyHolderBuilder mContent(String mContent);

  CommonListeningResultContentEpoxyHolderBuilder mContentTranslate(String mContentTranslate);

  CommonListeningResultContentEpoxyHolderBuilder mPosition(int mPosition);

  CommonListeningResultContentEpoxyHolderBuilder mPlayingStatus(int mPlayingStatus);

  /**
   * The audio callback receives one Integer argument.
   */
  CommonListeningResultContentEpoxyHolderBuilder mOnAudioPlayListener(
      Function1<? super Integer, Unit> mOnAudioPlayListener);

  CommonListeningResultContentEpoxyHolderBuilder mPastExamInfo(String mPastExamInfo);

  CommonListeningResultContentEpoxyHolderBuilder mCurrentPlayingPos(int mCurrentPlayingPos);

  /**
   * The six id overloads allow several ways of building a stable key for diffing, from a single
   * long to a string with extra parts.
   */
  CommonListeningResultContentEpoxyHolderBuilder id(long id);

  CommonListeningResultContentEpoxyHolderBuilder id(long id1, long id2);

  CommonListeningResultContentEpoxyHolderBuilder id(CharSequence key);

  CommonListeningResultContentEpoxyHolderBuilder id(CharSequence key, long id);

  CommonListeningResultContentEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonListeningResultContentEpoxyHolderBuilder id(Number... ids);

  /**
   * Sets the layout resource used for this row.
   */
  CommonListeningResultContentEpoxyHolderBuilder layout(int layoutRes);

  CommonListeningResultContentEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
