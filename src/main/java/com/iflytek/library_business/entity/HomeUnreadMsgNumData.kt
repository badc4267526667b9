package com.iflytek.library_business.entity

/**
 * 首页未读消息数量
 */
data class HomeUnreadMsgNumData(
    var new_msg_num: Int = 0
)
