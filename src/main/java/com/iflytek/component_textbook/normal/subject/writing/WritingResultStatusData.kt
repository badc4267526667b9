/*
 * Holds either a common writing result on success or an error message, both nullable.
 */
package com.iflytek.component_textbook.normal.subject.writing

import com.iflytek.library_business.widget.result.CommonWritingResultEntity

data class WritingResultStatusData(
    /**
     * 成功数据
     */
    var success: CommonWritingResultEntity? = null,
    /**
     * 错误信息
     */
    var error: String? = null,
)
