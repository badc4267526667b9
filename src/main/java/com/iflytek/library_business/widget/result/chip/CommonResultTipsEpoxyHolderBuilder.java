/*
 * Declares the chainable setters for a tips row model, and CommonResultTipsEpoxyHolder_ implements
 * each of them. Every setter returns the builder, so id, layout, pic, the four lifecycle listeners
 * and the span-size callback can be set in one expression before the model is added to a
 * controller.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set attributes on a CommonResultTipsEpoxyHolder_
 */
public interface CommonResultTipsEpoxyHolderBuilder {
  /**
   * Whichever id overload is used, the result becomes the single long id by which Epoxy recognises
   * this row across rebuilds.
   */
  CommonResultTipsEpoxyHolderBuilder id(long id);

  CommonResultTipsEpoxyHolderBuilder id(Number... ids);

  CommonResultTipsEpoxyHolderBuilder id(long id1, long id2);

  CommonResultTipsEpoxyHolderBuilder id(CharSequence key);

  CommonResultTipsEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonResultTipsEpoxyHolderBuilder id(CharSequence key, long id);

  CommonResultTipsEpoxyHolderBuilder layout(int layoutRes);

  /**
   * The row's only content attribute, a string that may be null.
   */
  CommonResultTipsEpoxyHolderBuilder pic(String pic);

  CommonResultTipsEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonResultTipsEpoxyHolder_, ResultTipsHolder> listener);

  CommonResultTipsEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonResultTipsEpoxyHolder_, ResultTipsHolder> listener);

  CommonResultTipsEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultTipsEpoxyHolder_, ResultTipsHolder> listener);

  CommonResultTipsEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultTipsEpoxyHolder_, ResultTipsHolder> listener);

  CommonResultTipsEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
