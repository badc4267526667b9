/*
 * Holds a CommonSpeakingCardEntityWrapper result or an error string; both default to null.
 */
package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class WordStudyPracticeStatusData(
    var success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
)
