/*
 * Pairs a sequence-sentence entity wrapper with an error message; both default to null, and only
 * error is mutable.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper

data class SentenceSortStatusData(
    val success: CommonSequenceSentenceEntityWrapper? = null,
    var error: String? = null
)
