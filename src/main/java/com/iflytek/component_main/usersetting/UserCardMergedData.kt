package com.iflytek.component_main.usersetting

/**
 * 我的英雄会详情卡牌及对应大队数据合并之后的模型
 */
data class UserCardMergedData(
    var success: Boolean = false,
    var cardCode: String = "",
    var expiredTime: String = "",
    var teams: List<String> = emptyList(),
)
