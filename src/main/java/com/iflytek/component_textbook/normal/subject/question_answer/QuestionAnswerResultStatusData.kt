/*
 * Carries a loaded question-answer result entity, or an error message; both default to null.
 */
package com.iflytek.component_textbook.normal.subject.question_answer

import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity

data class QuestionAnswerResultStatusData(
    /**
     * 默认答案
     * */
    var success: CommonQuestionAnswerResultEntity? = null,
    /**
     * 错误信息
     * */
    var error: String? = null
)
