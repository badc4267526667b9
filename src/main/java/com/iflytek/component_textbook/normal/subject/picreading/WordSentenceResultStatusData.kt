/*
 * Holds a word and sentence result outcome, either a success entity or an error message.
 */
package com.iflytek.component_textbook.normal.subject.picreading

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class WordSentenceResultStatusData(
    var success: CommonWordSentenceResultEntity? = null,
    var error: String? = null
)
