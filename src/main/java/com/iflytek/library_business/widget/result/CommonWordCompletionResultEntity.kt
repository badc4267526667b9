/*
 * Pairs the wrapper's overridden total score with a mutable list of word-completion item entities.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.CommonWordCompletionItemEntity

data class CommonWordCompletionResultEntity(
    override var totalScore: Double,
    var answerList: MutableList<CommonWordCompletionItemEntity>
) : CommonResultEntityWrapper
