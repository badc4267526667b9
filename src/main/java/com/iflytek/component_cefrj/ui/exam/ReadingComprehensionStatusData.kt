package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper

// ---------------------------------------------------------------------------
//  ReadingComprehension
// ---------------------------------------------------------------------------

/**
 * 用来存放阅读理解题的状态数据bean
 */
data class ReadingComprehensionStatusData(
    var success: CommonReadingComprehensionEntityWrapper? = null,
    var error: String? = null
)
