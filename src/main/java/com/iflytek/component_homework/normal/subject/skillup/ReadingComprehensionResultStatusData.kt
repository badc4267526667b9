/*
 * Holds either a result entity or an error text; only error can be reassigned later.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity

data class ReadingComprehensionResultStatusData(
    val success: CommonReadingComprehensionResultEntity? = null,
    var error: String? = null
)
