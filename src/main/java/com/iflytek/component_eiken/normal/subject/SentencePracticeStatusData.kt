/*
 * Holds a speaking-card wrapper fixed at construction and a mutable error string, both nullable.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class SentencePracticeStatusData(
    val success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
)
