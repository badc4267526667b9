package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.library_business.widget.result.CommonGrammarResultEntity

/**
 * 语法选择题结果的状态数据
 */
data class GrammarSelectResultStatusData(
    var success: CommonGrammarResultEntity? = null,
    var error: String? = null
)
