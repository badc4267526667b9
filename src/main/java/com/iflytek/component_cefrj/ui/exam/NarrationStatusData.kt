package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper

/**
 * 用来存放朗读类题目的状态数据bean
 */
data class NarrationStatusData(
    var success: CommonNarrationCardEntityWrapper? = null,
    var error: String? = null
)
