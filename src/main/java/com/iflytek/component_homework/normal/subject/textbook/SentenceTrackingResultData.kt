/*
 * Pairs a word-sentence result with an error message; both default to null, and only error is
 * mutable.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class SentenceTrackingResultData(
    val success: CommonWordSentenceResultEntity? = null,
    var error: String? = null
)
