/*
 * Holds an optional reading comprehension result entity and error text, both mutable, null by
 * default and compared by value.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity

data class ReadingComprehensionResultStatusData(
    var success: CommonReadingComprehensionResultEntity? = null,
    var error: String? = null
)
