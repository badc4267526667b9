/*
 * Holds a word-sentence result entity or an error text; each field starts null.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class SentenceTrackingResultData(var success: CommonWordSentenceResultEntity? = null, var error: String? = null)
