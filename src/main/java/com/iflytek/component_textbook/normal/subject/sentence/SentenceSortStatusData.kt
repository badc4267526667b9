/*
 * Pairs an optional sequence-sentence wrapper with an optional error text, both mutable and null
 * by default.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper

data class SentenceSortStatusData(var success: CommonSequenceSentenceEntityWrapper? = null, var error: String? = null)
