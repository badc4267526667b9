/*
 * Carries a reading-comprehension result entity on success or an error message, both nullable and
 * null by default.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity

data class ReadingComprehensionResultStatusData(
    var success: CommonReadingComprehensionResultEntity? = null,
    var error: String? = null,
)
