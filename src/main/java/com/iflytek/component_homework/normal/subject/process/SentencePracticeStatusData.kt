package com.iflytek.component_homework.normal.subject.process

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

/**
 * @desp  句子朗读数据
 */
data class SentencePracticeStatusData(
    val success: CommonSpeakingCardEntityWrapper? = null,
    var error : String? = null
)
