/*
 * Pairs an optional grammar result with an optional error message; both default to null and
 * nothing stops both being set.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonGrammarResultEntity

data class GrammarSelectResultStatusData(var success: CommonGrammarResultEntity? = null,
                                         var error: String? = null)
