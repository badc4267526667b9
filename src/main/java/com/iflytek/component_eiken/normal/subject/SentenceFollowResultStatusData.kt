/*
 * Holds a word-sentence result entity or error text, both nullable and null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class SentenceFollowResultStatusData(
    var success: CommonWordSentenceResultEntity? = null,
    var error: String? = null
)
