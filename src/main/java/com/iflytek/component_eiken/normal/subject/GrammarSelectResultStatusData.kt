/*
 * Holds a nullable grammar result entity and a nullable error string, each defaulting to null.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonGrammarResultEntity

data class GrammarSelectResultStatusData(
    var success: CommonGrammarResultEntity? = null,
    var error: String? = null
)
