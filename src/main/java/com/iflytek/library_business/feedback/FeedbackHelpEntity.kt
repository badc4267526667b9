package com.iflytek.library_business.feedback

/**
 * 反馈帮助
 */
data class FeedbackHelpEntity(
    //支持中心
    var support_page_url: String
)
