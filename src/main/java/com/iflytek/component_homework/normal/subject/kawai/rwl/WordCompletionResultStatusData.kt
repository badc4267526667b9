/*
 * Carries a result entity and an error message, both null by default; only error is var, so it can
 * be set later.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity

data class WordCompletionResultStatusData(
    val success: CommonWordCompletionResultEntity? = null,
    var error: String? = null
)
