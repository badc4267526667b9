/*
 * Pairs optional word-select result data with an optional error message.
 */
package com.iflytek.component_textbook.normal.subject.word

import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity

data class WordSelectResultStatusData(
    var success: CommonWordSelectResultEntity? = null,  // 选择题数据
    var error: String? = null
)
