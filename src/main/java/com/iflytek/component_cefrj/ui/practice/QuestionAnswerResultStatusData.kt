/*
 * Holds an optional question-answer result entity and error text; an instance built without
 * arguments carries neither.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity

data class QuestionAnswerResultStatusData(
    var success: CommonQuestionAnswerResultEntity? = null,
    var error: String? = null,
)
