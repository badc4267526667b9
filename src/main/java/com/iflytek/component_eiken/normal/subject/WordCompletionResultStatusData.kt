/*
 * Holds either a word-completion result entity or an error message, both optional and mutable.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity

data class WordCompletionResultStatusData(
    var success: CommonWordCompletionResultEntity? = null, var error: String? = null
)
