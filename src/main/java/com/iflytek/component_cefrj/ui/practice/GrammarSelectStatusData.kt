/*
 * Pairs an optional grammar select wrapper with an optional error message; both default to null
 * and nothing stops both being set.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper

data class GrammarSelectStatusData(var success: CommonGrammarSelectEntityWrapper? = null,
                                         var error: String? = null)
