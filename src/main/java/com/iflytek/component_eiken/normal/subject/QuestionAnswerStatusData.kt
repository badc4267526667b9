/*
 * Carries either a question-answer card wrapper or an error message; both fields are mutable and
 * default to null.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper

data class QuestionAnswerStatusData(
    var success: CommonQuestionAnswerCardEntityWrapper? = null,
    var error: String? = null
)
