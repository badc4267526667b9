package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Builder pattern for EikenReviewResultSubtitleEpoxyHolder model
 */
public interface EikenReviewResultSubtitleEpoxyHolderBuilder {
  /**
   * @param listener A listener that will be called when this model is bound to a view.
   * @return This model to be used in chained calls
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder onBind(
      OnModelBoundListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener);

  /**
   * @param listener A listener that will be called when this model is unbound from a view.
   * @return This model to be used in chained calls
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener);

  /**
   * @param listener A listener that will be called when a model's visibility state changes.
   * @return This model to be used in chained calls
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener);

  /**
   * @param listener A listener that will be called when a model's visibility changes.
   * @return This model to be used in chained calls
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener);

  /**
   * Each setter returns this builder so calls can be chained. The last value set before the model
   * is added is the one used.
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder title(String title);

  EikenReviewResultSubtitleEpoxyHolderBuilder itemIndex(int itemIndex);

  EikenReviewResultSubtitleEpoxyHolderBuilder select(boolean select);

  EikenReviewResultSubtitleEpoxyHolderBuilder score(int score);

  /**
   * This is a Kotlin function type as seen from Java, so a Java lambda must return Unit.INSTANCE
   * explicitly.
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder onItemClickListener(
      Function2<? super Integer, ? super Boolean, Unit> onItemClickListener);

  /**
   * Every id overload sets the one id Epoxy uses to match models across diffs. It should be unique
   * among the models of one controller.
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder id(long id);

  EikenReviewResultSubtitleEpoxyHolderBuilder id(long id1, long id2);

  EikenReviewResultSubtitleEpoxyHolderBuilder id(CharSequence key);

  EikenReviewResultSubtitleEpoxyHolderBuilder id(CharSequence key, long id);

  EikenReviewResultSubtitleEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  EikenReviewResultSubtitleEpoxyHolderBuilder id(Number... ids);

  /**
   * Layout resource inflated for this model's view.
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder layout(int layoutRes);

  /**
   * Callback that decides how many grid spans this model takes.
   */
  EikenReviewResultSubtitleEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
