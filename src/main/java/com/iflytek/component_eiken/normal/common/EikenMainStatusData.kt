package com.iflytek.component_eiken.normal.common

import com.iflytek.component_eiken.normal.api.EikenHomeListMultipleItem

/**
 * Eiken首页列表数据
 */
class EikenMainStatusData(
    var success: List<EikenHomeListMultipleItem>? = null,
    var error: String? = null
)
