/*
 * Carries a self-understanding item wrapper or error text, both mutable properties that default to
 * null.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonSelfUnderstandingItemEntityWrapper

data class SentenceFillingPracticeStatusData(
    var success: CommonSelfUnderstandingItemEntityWrapper? = null,
    var error: String? = null
)
