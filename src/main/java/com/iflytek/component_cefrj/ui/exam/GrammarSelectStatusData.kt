package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper

/**
 * 用来存放语法题的状态数据bean
 */
data class GrammarSelectStatusData(
    var success: CommonGrammarSelectEntityWrapper? = null,
    var error: String? = null
)
