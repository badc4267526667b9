/*
 * Pairs an optional speaking card wrapper with an optional error message for word practice.
 */
package com.iflytek.component_textbook.normal.subject.word

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class WordPracticeStatusData(
    var success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
)
