/*
 * Carries a question-answer result entity in success and an error message; both default to null.
 */
package com.iflytek.component_skillup.skillup.questionanswer

import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity

data class QuestionAnswerResultStatusData(
    var success: CommonQuestionAnswerResultEntity? = null,
    var error: String? = null
)
