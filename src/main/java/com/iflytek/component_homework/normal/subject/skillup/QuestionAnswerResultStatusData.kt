package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity

/**
 * 问答结果卡片状态数据
 */
data class QuestionAnswerResultStatusData(val success: CommonQuestionAnswerResultEntity? = null, var error: String? = null)
