package com.iflytek.component_textbook.normal.subject.listening

import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper

/**
 * 答题内容
 */
data class ListeningPracticeStatusData(
    var success: CommonListeningCardEntityWrapper? = null,
    var error: String? = null,
)
