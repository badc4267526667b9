/*
 * Holds one practice outcome: either a success card wrapper or an error message, both null by
 * default.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class SentencePracticeStatusData(
    var success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
) {
}
