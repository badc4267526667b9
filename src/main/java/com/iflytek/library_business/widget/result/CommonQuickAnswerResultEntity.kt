/*
 * Carries a quick-answer exercise result: the answer items plus the total score from
 * CommonResultEntityWrapper.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.widget.result.quickanswer.QuickAnswerMultipleItem

data class CommonQuickAnswerResultEntity(
        var answerList:List<QuickAnswerMultipleItem>,
        override var totalScore: Double,
        var totalScorePercent: Int = Int.MIN_VALUE,
) : CommonResultEntityWrapper
