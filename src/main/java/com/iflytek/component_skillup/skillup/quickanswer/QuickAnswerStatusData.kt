package com.iflytek.component_skillup.skillup.quickanswer

import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper

/**
 * 说明-快速答题页面状态数据
 */
data class QuickAnswerStatusData(
    var success: CommonQuickAnswerEntityWrapper? = null,
    var error: String? = null
)
