package com.iflytek.component_skillup.skillup.quickanswer

import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity

/**
 * 说明-默写结果页面状态数据
 */
data class QuickAnswerResultStatusData(
    var success: CommonQuickAnswerResultEntity? = null,
    var error: String? = null
)
