/*
 * Carries a reading-comprehension result entity or an error string, each nullable and null unless
 * supplied.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity

data class ReadingComprehensionResultStatusData(
    var success: CommonReadingComprehensionResultEntity? = null,
    var error: String? = null
)
