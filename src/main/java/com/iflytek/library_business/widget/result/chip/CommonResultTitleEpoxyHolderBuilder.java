/*
 * Declares the chainable configuration methods for a title row model, which
 * CommonResultTitleEpoxyHolder_ implements. Each method returns the builder, so id, layout, title,
 * the four lifecycle listeners and the span-size callback can be chained before the model is added
 * to a controller.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set attributes on a CommonResultTitleEpoxyHolder_
 */
public interface CommonResultTitleEpoxyHolderBuilder {
  /**
   * All id forms are reduced to Epoxy's one long id, which keeps the row's identity stable between
   * rebuilds.
   */
  CommonResultTitleEpoxyHolderBuilder id(long id);

  CommonResultTitleEpoxyHolderBuilder id(Number... ids);

  CommonResultTitleEpoxyHolderBuilder id(long id1, long id2);

  CommonResultTitleEpoxyHolderBuilder id(CharSequence key);

  CommonResultTitleEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonResultTitleEpoxyHolderBuilder id(CharSequence key, long id);

  CommonResultTitleEpoxyHolderBuilder layout(int layoutRes);

  /**
   * The single text attribute of the row; null is allowed.
   */
  CommonResultTitleEpoxyHolderBuilder title(String title);

  CommonResultTitleEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener);

  CommonResultTitleEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener);

  CommonResultTitleEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener);

  CommonResultTitleEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener);

  CommonResultTitleEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
