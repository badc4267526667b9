package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

/**
 * @Description: 单词/句子结果状态数据
 */
data class WordSentenceResultStatusData(
    var success: CommonWordSentenceResultEntity? = null,
    var error : String? = null
)
