/*
 * Same shape as the user-answer result: total score plus answers.
 */
package com.iflytek.library_business.widget.result

data class CommonWordSelectResultEntity(
    override var totalScore: Double,
    var answerList: MutableList<CommonUserAnswerItem>
) : CommonResultEntityWrapper
