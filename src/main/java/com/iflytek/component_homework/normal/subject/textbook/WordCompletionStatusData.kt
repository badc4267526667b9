/*
 * Reports a word-completion item outcome: the item wrapper on success, or an error message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper

data class WordCompletionStatusData (
    val success: CommonWordCompletionItemEntityWrapper? = null,
    var error: String? = null
)
