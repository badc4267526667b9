package com.iflytek.component_textbook.normal.subject.comprehension

import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity

/**
 * 答题结果信息
 */
data class ReadingComprehensionResultStatusData(
    var success: CommonReadingComprehensionResultEntity? = null,
    var error: String? = null
)
