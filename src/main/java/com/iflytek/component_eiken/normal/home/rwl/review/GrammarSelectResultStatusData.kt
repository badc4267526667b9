package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.widget.result.CommonGrammarResultEntity

/**
 * 单选题题型的结果数据
 */
data class GrammarSelectResultStatusData(
    var success: CommonGrammarResultEntity? = null,
    var error: String? = null
)
