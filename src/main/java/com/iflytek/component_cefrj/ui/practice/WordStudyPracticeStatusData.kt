/*
 * Carries one load outcome: a speaking card wrapper on success, or an error message.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class WordStudyPracticeStatusData(
    var success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
)
