/*
 * Pairs a total score with a mutable list of user answers.
 */
package com.iflytek.library_business.widget.result

data class CommonUserAnswerResultEntity(
    override var totalScore: Double,
    var answerList: MutableList<CommonUserAnswerItem>
) : CommonResultEntityWrapper
