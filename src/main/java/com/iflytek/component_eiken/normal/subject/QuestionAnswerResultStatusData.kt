/*
 * Carries either a question-answer result entity or an error message; both fields are mutable and
 * default to null.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity

data class QuestionAnswerResultStatusData(
    var success: CommonQuestionAnswerResultEntity? = null,
    var error: String? = null,
)
