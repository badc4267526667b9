/*
 * Pairs a nullable grammar-select entity wrapper with a nullable error string, both null by
 * default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper

data class GrammarSelectPracticeStatusData(
    var success: CommonGrammarSelectEntityWrapper? = null,
    var error: String? = null
)
