/*
 * Carries a success wrapper and an error message, both nullable, mutable and null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class PicReadingPracticeStatusData(
    var success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
)
