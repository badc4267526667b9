/*
 * Provides one extension on ModelCollector for each result-screen row type, so list-building code
 * can declare rows in a DSL block instead of building and adding models by hand. Every function
 * takes the same path: it creates a new instance of the matching underscore-suffixed model, runs
 * the caller's lambda on it through the paired Builder type, then passes that instance to add.
 * Configuration always finishes before add is called, so the collector only receives a model the
 * lambda has already set up. The functions are inline, so each lambda body is copied into the
 * caller rather than kept as a separate function object.
 */
package com.iflytek.library_business.widget.result.chip

import com.airbnb.epoxy.ModelCollector

/**
 * The lambda's receiver is the Builder type, so inside it only the builder's setters are visible;
 * apply returns the same model instance it configured, and that instance is what reaches add.
 */
inline fun ModelCollector.commonClozeTestResultAnswerEpoxyHolder(
    modelInitializer: CommonClozeTestResultAnswerEpoxyHolderBuilder.() -> Unit
) {
    // Each call creates and adds a new model, so calling this twice in one collector pass adds two
    // separate rows rather than updating one.
    add(CommonClozeTestResultAnswerEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonClozeTestResultQuestionEpoxyHolder(
    modelInitializer: CommonClozeTestResultQuestionEpoxyHolderBuilder.() -> Unit
) {
    // An empty lambda still adds the model, which then keeps whatever defaults its class gives it.
    add(CommonClozeTestResultQuestionEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonGrammarSelectResultEpoxyHolder(
    modelInitializer: CommonGrammarSelectResultEpoxyHolderBuilder.() -> Unit
) {
    add(CommonGrammarSelectResultEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonListeningResultAnswersEpoxyHolder(
    modelInitializer: CommonListeningResultAnswersEpoxyHolderBuilder.() -> Unit
) {
    add(CommonListeningResultAnswersEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonListeningResultContentEpoxyHolder(
    modelInitializer: CommonListeningResultContentEpoxyHolderBuilder.() -> Unit
) {
    add(CommonListeningResultContentEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonNarrationResultMainContentEpoxyHolder(
    modelInitializer: CommonNarrationResultMainContentEpoxyHolderBuilder.() -> Unit
) {
    add(CommonNarrationResultMainContentEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonPassageResultMainContentEpoxyHolder(
    modelInitializer: CommonPassageResultMainContentEpoxyHolderBuilder.() -> Unit
) {
    add(CommonPassageResultMainContentEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonQAResultAnswerContentEpoxyHolder(
    modelInitializer: CommonQAResultAnswerContentEpoxyHolderBuilder.() -> Unit
) {
    add(CommonQAResultAnswerContentEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonQAResultMainContentEpoxyHolder(
    modelInitializer: CommonQAResultMainContentEpoxyHolderBuilder.() -> Unit
) {
    add(CommonQAResultMainContentEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonQAResultQuestionContentEpoxyHolder(
    modelInitializer: CommonQAResultQuestionContentEpoxyHolderBuilder.() -> Unit
) {
    add(CommonQAResultQuestionContentEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonReadingComprehensionResultAnswerEpoxyHolder(
    modelInitializer: CommonReadingComprehensionResultAnswerEpoxyHolderBuilder.() -> Unit
) {
    add(CommonReadingComprehensionResultAnswerEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonReadingComprehensionResultQuestionEpoxyHolder(
    modelInitializer: CommonReadingComprehensionResultQuestionEpoxyHolderBuilder.() -> Unit
) {
    add(CommonReadingComprehensionResultQuestionEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonResultErrorWordsEpoxyHolder(
    modelInitializer: CommonResultErrorWordsEpoxyHolderBuilder.() -> Unit
) {
    add(CommonResultErrorWordsEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonResultStudyReportEpoxyHolder(
    modelInitializer: CommonResultStudyReportEpoxyHolderBuilder.() -> Unit
) {
    add(CommonResultStudyReportEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonResultTipsEpoxyHolder(
    modelInitializer: CommonResultTipsEpoxyHolderBuilder.() -> Unit
) {
    add(CommonResultTipsEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonResultTitleEpoxyHolder(
    modelInitializer: CommonResultTitleEpoxyHolderBuilder.() -> Unit
) {
    add(CommonResultTitleEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonSequenceSentenceResultEpoxyHolder(
    modelInitializer: CommonSequenceSentenceResultEpoxyHolderBuilder.() -> Unit
) {
    add(CommonSequenceSentenceResultEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.commonWordSpellResultEpoxyHolder(
    modelInitializer: CommonWordSpellResultEpoxyHolderBuilder.() -> Unit
) {
    add(CommonWordSpellResultEpoxyHolder_().apply(modelInitializer))
}

inline fun ModelCollector.eikenReviewResultSubtitleEpoxyHolder(
    modelInitializer: EikenReviewResultSubtitleEpoxyHolderBuilder.() -> Unit
) {
    add(EikenReviewResultSubtitleEpoxyHolder_().apply(modelInitializer))
}

/**
 * Rows appear in the order these functions are called while building, not in the order they are
 * declared here, so this header must be called before the error-words rows it heads.
 */
inline fun ModelCollector.commonResultErrorWordsHeaderEpoxyHolder(
    modelInitializer: CommonResultErrorWordsHeaderEpoxyHolderBuilder.() -> Unit
) {
    add(CommonResultErrorWordsHeaderEpoxyHolder_().apply(modelInitializer))
}
