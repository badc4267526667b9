package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper

/**
 * 用来存放问答类题目的状态数据bean
 */
data class QuestionAnswerStatusData(
    var success: CommonQuestionAnswerCardEntityWrapper? = null,
    var error: String? = null
)
