/*
 * Pairs a speaking-tracking wrapper with an error message; both default to null and both are
 * mutable.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonSpeakingTrackingEntityWrapper

data class SentenceTrackingData(
    var success: CommonSpeakingTrackingEntityWrapper? = null,
    var error: String? = null
)
