package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.iflytek.library_business.widget.result.chip.CommonResultErrorWordsHeaderEpoxyHolder_} instances.
 */
public interface CommonResultErrorWordsHeaderEpoxyHolderBuilder {
  /**
   * @param layoutRes Layout resource for this model
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder layout(int layoutRes);

  /**
   * @param key the key used to determine if the attributes of this model have changed
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder id(CharSequence key);

  /**
   * @param key the key used to determine if the attributes of this model have changed
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder id(CharSequence key, long id);

  /**
   * @param key the first key used to determine if the attributes of this model have changed
   * @param otherKeys the other keys used to determine if the attributes of this model have changed
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * @param id a stable id for this model that will be used to identify it.
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder id(long id);

  /**
   * @param id1 an id for this model that will be used to identify it. It will be hashed with the
   * other id you provide
   * @param id2 an id for this model that will be used to identify it.
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder id(long id1, long id2);

  /**
   * @param ids a set of ids that will be used to identify this model. They will be hashed.
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder id(Number... ids);

  /**
   * @param spanSizeCallback Sets a custom span size callback to be used when binding this model in
   * a grid.
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * @param listener Model field setter of onModelBoundListener
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener);

  /**
   * @param listener Model field setter of onModelUnboundListener
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener);

  /**
   * @param listener Model field setter of onModelVisibilityStateChangedListener
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener);

  /**
   * @param listener Model field setter of onModelVisibilityChangedListener
   */
  CommonResultErrorWordsHeaderEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener);
}
