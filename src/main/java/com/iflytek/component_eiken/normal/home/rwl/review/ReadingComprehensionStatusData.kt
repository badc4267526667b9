/*
 * Pairs a nullable reading comprehension card wrapper with a nullable error message; both fields
 * default to null.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper

data class ReadingComprehensionStatusData(
    var success: CommonReadingComprehensionEntityWrapper? = null,
    var error: String? = null
)
