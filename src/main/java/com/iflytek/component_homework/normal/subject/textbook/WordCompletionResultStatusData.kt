/*
 * Reports a word-completion result outcome: the result entity on success, or an error message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity

data class WordCompletionResultStatusData (
    val success: CommonWordCompletionResultEntity? = null,
    var error: String? = null
)
