package com.iflytek.component_skillup.skillup.passage

/**
 * 文章页数据状态保护类
 */
data class PassageStatusData(
    var success: SuPassageContentEntity? = null,
    var error: String? = null
)
