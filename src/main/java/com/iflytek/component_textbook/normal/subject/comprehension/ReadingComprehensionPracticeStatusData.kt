package com.iflytek.component_textbook.normal.subject.comprehension

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper

/**
 * 习题状态信息
 */
data class ReadingComprehensionPracticeStatusData(
    //成功数据
    var success: CommonReadingComprehensionEntityWrapper? = null,
    //发生异常
    var error: String? = null
)
