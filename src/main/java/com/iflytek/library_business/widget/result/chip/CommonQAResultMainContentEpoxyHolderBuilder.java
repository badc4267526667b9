/*
 * A chaining interface for configuring a CommonQAResultMainContentEpoxyHolder_ model, where every
 * method returns the builder so calls can be strung together. It covers Epoxy ids, layout, span
 * size and lifecycle listeners typed to QAResultMainHolder, plus the row's text, translation,
 * speaker status and audio click callback. Unlike the answer model shown above, it offers no audio
 * path setter.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CommonQAResultMainContentEpoxyHolderBuilder {

  /**
   * The six id overloads let a caller build a stable id from longs, strings or a mix of the two.
   */
  CommonQAResultMainContentEpoxyHolderBuilder id(long id);

  CommonQAResultMainContentEpoxyHolderBuilder id(long id1, long id2);

  CommonQAResultMainContentEpoxyHolderBuilder id(CharSequence key);

  CommonQAResultMainContentEpoxyHolderBuilder id(CharSequence key, long id);

  CommonQAResultMainContentEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonQAResultMainContentEpoxyHolderBuilder id(Number... ids);

  CommonQAResultMainContentEpoxyHolderBuilder layout(int layoutRes);

  /**
   * The four listener methods take callbacks that receive both the model and the
   * QAResultMainHolder it is bound to.
   */
  CommonQAResultMainContentEpoxyHolderBuilder onBind(OnModelBoundListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener);

  CommonQAResultMainContentEpoxyHolderBuilder onUnbind(OnModelUnboundListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener);

  CommonQAResultMainContentEpoxyHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener);

  CommonQAResultMainContentEpoxyHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener);

  CommonQAResultMainContentEpoxyHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The content setters take the values the row displays, and commonSpeakerStatus takes a plain
   * int.
   */
  CommonQAResultMainContentEpoxyHolderBuilder mainContent(String mainContent);

  CommonQAResultMainContentEpoxyHolderBuilder mainContentTrans(String mainContentTrans);

  CommonQAResultMainContentEpoxyHolderBuilder audioClickListener(
      Function0<Unit> audioClickListener);

  CommonQAResultMainContentEpoxyHolderBuilder commonSpeakerStatus(int commonSpeakerStatus);
}
