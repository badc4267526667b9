package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper

/**
 * Success holds the practice data and error the message; both default to null.
 */
data class ReadingComprehensionStatusData(
    val success: CommonReadingComprehensionEntityWrapper? = null,
    var error: String? = null
)
