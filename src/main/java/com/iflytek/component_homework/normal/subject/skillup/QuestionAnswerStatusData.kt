package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper

/**
 * 问答卡片状态数据
 */
data class QuestionAnswerStatusData(val success: CommonQuestionAnswerCardEntityWrapper? = null, var error: String? = null)
