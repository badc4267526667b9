/*
 * Pairs a nullable reading comprehension result entity with a nullable error message; both default
 * to null.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity

data class ReadingComprehensionResultStatusData(
    var success: CommonReadingComprehensionResultEntity? = null,
    var error: String? = null
)
