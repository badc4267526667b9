/*
 * Declares the chainable setters for configuring a grammar select-result model. They cover ids,
 * layout, span size, the four bind and visibility listeners, and the item's fields: picture path,
 * question index, content, translation, explanation, the user's answer, the correct answer,
 * correctness, and whether the explanation view shows. Each method returns the builder so calls
 * can be chained. The listener type parameters tie it to CommonGrammarSelectResultEpoxyHolder_ as
 * the model and GrammarSelectResultViewHolder as the holder.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CommonGrammarSelectResultEpoxyHolderBuilder {
    /**
     * Each id overload builds the model id from a different input: a long, a pair of longs, one or
     * more strings, a string with a long, or any number of Numbers.
     */
    CommonGrammarSelectResultEpoxyHolderBuilder id(long id);

    CommonGrammarSelectResultEpoxyHolderBuilder id(long id1, long id2);

    CommonGrammarSelectResultEpoxyHolderBuilder id(CharSequence key);

    CommonGrammarSelectResultEpoxyHolderBuilder id(CharSequence key, long id);

    CommonGrammarSelectResultEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

    CommonGrammarSelectResultEpoxyHolderBuilder id(Number... ids);

    CommonGrammarSelectResultEpoxyHolderBuilder layout(int layoutRes);

    CommonGrammarSelectResultEpoxyHolderBuilder onBind(OnModelBoundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelBoundListener);

    CommonGrammarSelectResultEpoxyHolderBuilder onUnbind(OnModelUnboundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelUnboundListener);

    CommonGrammarSelectResultEpoxyHolderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelVisibilityStateChangedListener);

    CommonGrammarSelectResultEpoxyHolderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelVisibilityChangedListener);

    CommonGrammarSelectResultEpoxyHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommonGrammarSelectResultEpoxyHolderBuilder itemPicPath(String itemPicPath);

    /**
     * Here the question index is an int, while the cloze question model takes it as a String.
     */
    CommonGrammarSelectResultEpoxyHolderBuilder mQuestionIndex(int mQuestionIndex);

    CommonGrammarSelectResultEpoxyHolderBuilder mContent(String mContent);

    CommonGrammarSelectResultEpoxyHolderBuilder mTranslation(String mTranslation);

    CommonGrammarSelectResultEpoxyHolderBuilder mExplanation(String mExplanation);

    /**
     * mCorrect, together with mAnswer and mCorrectAnswer, describes how the user's answer compares
     * with the correct one.
     */
    CommonGrammarSelectResultEpoxyHolderBuilder mCorrect(boolean mCorrect);

    CommonGrammarSelectResultEpoxyHolderBuilder mCorrectAnswer(String mCorrectAnswer);

    CommonGrammarSelectResultEpoxyHolderBuilder mAnswer(String mAnswer);

    CommonGrammarSelectResultEpoxyHolderBuilder showExplanationView(boolean showExplanationView);

    /**
     * The callback takes an Integer and returns kotlin Unit, so a Kotlin lambda of type (Int) ->
     * Unit can be passed directly.
     */
    CommonGrammarSelectResultEpoxyHolderBuilder mOnExplanationClick(Function1<? super Integer, Unit> mOnExplanationClick);
}
