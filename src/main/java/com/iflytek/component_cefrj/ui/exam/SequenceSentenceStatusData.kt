/*
 * Carries either a loaded CommonSequenceSentenceEntityWrapper or an error message; both fields
 * default to null.
 */
package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper

data class SequenceSentenceStatusData(
    var success: CommonSequenceSentenceEntityWrapper? = null,
    var error: String? = null
)
