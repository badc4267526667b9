/*
 * Chainable builder contract for a narration-result main-content list model. Each method sets one
 * value and returns the builder, so calls can be strung together. It carries the main text and its
 * translation, a sample answer and its translation, two no-argument click callbacks and an int
 * speaker status. It also has Epoxy's usual id, layout, span-size and lifecycle-listener setters.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CommonNarrationResultMainContentEpoxyHolderBuilder {

    CommonNarrationResultMainContentEpoxyHolderBuilder mainContent(String mainContent);

    CommonNarrationResultMainContentEpoxyHolderBuilder mainContentTrans(String mainContentTrans);

    CommonNarrationResultMainContentEpoxyHolderBuilder sampleAnswer(String sampleAnswer);

    CommonNarrationResultMainContentEpoxyHolderBuilder sampleAnswerTrans(String sampleAnswerTrans);

    /**
     * Both click callbacks take no arguments and return Unit, so callers can pass Kotlin lambdas
     * or Function0 instances.
     */
    CommonNarrationResultMainContentEpoxyHolderBuilder recordAudioClickListener(Function0<Unit> recordAudioClickListener);

    CommonNarrationResultMainContentEpoxyHolderBuilder audioClickListener(Function0<Unit> audioClickListener);

    CommonNarrationResultMainContentEpoxyHolderBuilder commonSpeakerStatus(int commonSpeakerStatus);

    /**
     * Epoxy expects each model in a controller to have a distinct id. These overloads build it
     * from a number, from strings or from a mix of both.
     */
    CommonNarrationResultMainContentEpoxyHolderBuilder id(long id);

    CommonNarrationResultMainContentEpoxyHolderBuilder id(CharSequence key);

    CommonNarrationResultMainContentEpoxyHolderBuilder id(Number... ids);

    CommonNarrationResultMainContentEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    CommonNarrationResultMainContentEpoxyHolderBuilder id(CharSequence key, long id);

    CommonNarrationResultMainContentEpoxyHolderBuilder id(long id1, long id2);

    CommonNarrationResultMainContentEpoxyHolderBuilder layout(int layoutRes);

    /**
     * Lifecycle listeners are typed on CommonNarrationResultMainContentEpoxyHolder_ and
     * NarrationResultMainHolder, so callbacks receive those types directly.
     */
    CommonNarrationResultMainContentEpoxyHolderBuilder onBind(OnModelBoundListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelBoundListener);

    CommonNarrationResultMainContentEpoxyHolderBuilder onUnbind(OnModelUnboundListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelUnboundListener);

    CommonNarrationResultMainContentEpoxyHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelVisibilityStateChangedListener);

    CommonNarrationResultMainContentEpoxyHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelVisibilityChangedListener);

    CommonNarrationResultMainContentEpoxyHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
