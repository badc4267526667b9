package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.widget.result.CommonSequenceSentenceResultEntity

/**
 * Carries a result entity or an error text, and both default to null.
 */
data class SentenceSortResultStatusData(
    var success: CommonSequenceSentenceResultEntity? = null,
    var error: String? = null,
)
