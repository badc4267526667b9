/*
 * Pairs a nullable narration card wrapper for success with a nullable error message.
 */
package com.iflytek.component_textbook.normal.subject.narration

import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper

data class NarrationStatusData(
    var success: CommonNarrationCardEntityWrapper? = null,
    var error: String? = null
)
