/*
 * Carries an item wrapper and an error message, both null by default; only error is var, so it can
 * be set later.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper

data class WordCompletionStatusData(
    val success: CommonWordCompletionItemEntityWrapper? = null,
    var error: String? = null
)
