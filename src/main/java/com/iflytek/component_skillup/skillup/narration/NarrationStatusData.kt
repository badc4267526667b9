package com.iflytek.component_skillup.skillup.narration

import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper

/**
 * 测评数据状态
 */
data class NarrationStatusData(
    var success: CommonNarrationCardEntityWrapper? = null,  //解析数据
    var error: String? = null                               //错误信息
)
