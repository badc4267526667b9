package com.iflytek.component_cefrj.ui.exam

import com.iflytek.component_cefrj.ui.practice.CjMapPassageContentEntityWrapper

/**
 * 用来存放篇章内容的状态数据bean
 */
data class PassageStatusData (
    var success: CjMapPassageContentEntityWrapper? = null,
    var error: String? = null
)
