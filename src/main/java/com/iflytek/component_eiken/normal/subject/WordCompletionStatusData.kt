/*
 * Carries an optional word-completion item wrapper together with an optional error text.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper

data class WordCompletionStatusData(
    val success: CommonWordCompletionItemEntityWrapper? = null, var error: String? = null
)
