/*
 * Pairs a loaded sequence-sentence wrapper with an error message; nothing stops both being set.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper

data class SequenceSentenceStatusData
(
    var success:CommonSequenceSentenceEntityWrapper? = null,
    var error:String? = null
)
