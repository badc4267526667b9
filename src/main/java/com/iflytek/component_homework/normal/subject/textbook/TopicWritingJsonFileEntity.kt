package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonWritingResultEntity

//读json文件构建的原始实体
data class TopicWritingJsonFileEntity(
    var content: String,
    var explanation: String,
    var limit_word_count: Int,
    var picture: String,
    var sample: MutableList<CommonWritingResultEntity.Sample>,
    var topic: String
    )
