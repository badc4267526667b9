/*
 * Holds a nullable reading-comprehension practice wrapper or error text, both mutable and null
 * unless given.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper

data class ReadingComprehensionPracticeStatusData(
    var success: CommonReadingComprehensionEntityWrapper? = null,
    var error: String? = null
)
