package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper

/**
 * 单选题题型需要的数据
 */
data class GrammarSelectStatusData(
    var success: CommonGrammarSelectEntityWrapper? = null,
    var error: String? = null
)
