package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

/**
 * 用来存放篇章结果的状态数据bean
 */
data class PassageResultStatusData(
    var success: CommonPassageResultEntity? = null,
    var error: String? = null
)
