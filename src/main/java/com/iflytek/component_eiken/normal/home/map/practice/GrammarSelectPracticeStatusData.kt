package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper

/**
 * 语法选择题的状态数据
 */
data class GrammarSelectPracticeStatusData(
    var success: CommonGrammarSelectEntityWrapper? = null,
    var error: String? = null,
)
