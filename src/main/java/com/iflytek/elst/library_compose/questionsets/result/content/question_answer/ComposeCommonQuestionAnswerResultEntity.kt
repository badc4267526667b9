package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity

/**
 * compose 侧对 CommonQuestionAnswerResultEntity 的包装
 */
data class ComposeCommonQuestionAnswerResultEntity(
    val origin: CommonQuestionAnswerResultEntity
)
