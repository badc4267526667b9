package com.iflytek.component_textbook.normal.subject.writing

import com.iflytek.library_business.widget.result.CommonWritingResultEntity

/**
 * 作文题目的json解析实体类
 */
data class TopicWritingJsonFileEntity(
    var content: String,
    var explanation: String,
    var limit_word_count: Int,
    var picture: String,
    var sample: List<CommonWritingResultEntity.Sample>,
    var topic: String
)
