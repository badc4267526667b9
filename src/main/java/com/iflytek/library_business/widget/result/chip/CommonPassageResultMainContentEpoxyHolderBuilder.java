/*
 * Declares the chained setters a caller uses to configure the passage result model, each returning
 * the builder itself so settings can be written one after another. It pairs the passage's own
 * properties (text, scores, audio path, speaker status and two click callbacks) with the base
 * model's id, layout, listener and span methods.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for the generated passage result model.
 * <p>
 * It is implemented by {@link CommonPassageResultMainContentEpoxyHolder_} so that when one model is selected
 * we can have access to all its properties.
 */
public interface CommonPassageResultMainContentEpoxyHolderBuilder {

  CommonPassageResultMainContentEpoxyHolderBuilder showDetailScore(boolean showDetailScore);

  CommonPassageResultMainContentEpoxyHolderBuilder englishContent(String englishContent);

  CommonPassageResultMainContentEpoxyHolderBuilder translationContent(String translationContent);

  /**
   * Accuracy, fluency and completion scores are passed as strings, while detailScore near the end
   * takes a double.
   */
  CommonPassageResultMainContentEpoxyHolderBuilder accuracyScore(String accuracyScore);

  CommonPassageResultMainContentEpoxyHolderBuilder usePercentage(boolean usePercentage);

  CommonPassageResultMainContentEpoxyHolderBuilder fluencyScore(String fluencyScore);

  CommonPassageResultMainContentEpoxyHolderBuilder completionScore(String completionScore);

  CommonPassageResultMainContentEpoxyHolderBuilder audioPath(String audioPath);

  CommonPassageResultMainContentEpoxyHolderBuilder passageTitleContent(String passageTitleContent);

  CommonPassageResultMainContentEpoxyHolderBuilder commonSpeakerStatus(int speakerStatus);

  /**
   * Both click setters take a Kotlin function with no arguments that returns Unit.
   */
  CommonPassageResultMainContentEpoxyHolderBuilder audioClickListener(Function0<Unit> audioListener);

  CommonPassageResultMainContentEpoxyHolderBuilder recordAudioClickListener(Function0<Unit> audioListener);

  CommonPassageResultMainContentEpoxyHolderBuilder detailScore(double detailScore);

  //
  // Base Model methods
  //

  CommonPassageResultMainContentEpoxyHolderBuilder id(long id);

  /**
   * The id overloads give several ways to form the model's id: from one or two numbers, from text,
   * from text plus a number, or from several values.
   */
  CommonPassageResultMainContentEpoxyHolderBuilder id(long id1, long id2);

  CommonPassageResultMainContentEpoxyHolderBuilder id(CharSequence key);

  CommonPassageResultMainContentEpoxyHolderBuilder id(CharSequence key, long id);

  CommonPassageResultMainContentEpoxyHolderBuilder id(CharSequence key, CharSequence... value);

  CommonPassageResultMainContentEpoxyHolderBuilder id(Number... ids);

  CommonPassageResultMainContentEpoxyHolderBuilder layout(int layoutRes);

  /**
   * The listener types name the passage model and PassageResultMainHolder, so each callback gets
   * the concrete model and its holder without casting.
   */
  CommonPassageResultMainContentEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener
  );

  CommonPassageResultMainContentEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener
  );

  CommonPassageResultMainContentEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener
  );

  CommonPassageResultMainContentEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener
  );

  /**
   * Lets a grid layout ask the model for its own span size instead of using the default.
   */
  CommonPassageResultMainContentEpoxyHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
