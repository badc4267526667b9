/*
 * Holds a speaking-tracking wrapper or an error text; each field starts null.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonSpeakingTrackingEntityWrapper

data class SentenceTrackingData(var success: CommonSpeakingTrackingEntityWrapper? = null, var error: String? = null)
