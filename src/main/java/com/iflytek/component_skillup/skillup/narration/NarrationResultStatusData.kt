package com.iflytek.component_skillup.skillup.narration

import com.iflytek.library_business.widget.result.CommonNarrationResultEntity

/**
 * 测评解析数据
 */
data class NarrationResultStatusData(
    var success: CommonNarrationResultEntity? = null, //解析数据
    var error: String? = null                               //错误信息
)
