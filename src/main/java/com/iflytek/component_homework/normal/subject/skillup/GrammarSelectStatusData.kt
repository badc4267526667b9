/*
 * Carries either loaded grammar-select question data or an error message to observers.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper

data class GrammarSelectStatusData(
    val success: CommonGrammarSelectEntityWrapper? = null,// 试题数据
    var error: String? = null
)
