/*
 * Carries either a loaded grammar-select result entity or an error message to observers.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonGrammarResultEntity

data class GrammarSelectResultStatusData(
    val success: CommonGrammarResultEntity? = null,
    var error: String? = null
)
