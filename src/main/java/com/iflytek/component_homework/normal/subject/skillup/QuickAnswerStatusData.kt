package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper

/**
 * 抢答卡片状态数据
 */
data class QuickAnswerStatusData(val success: CommonQuickAnswerEntityWrapper? = null, var error: String? = null)
