package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

/**
 * 口语练习题的状态数据
 */
data class WordStudyPracticeStatusData(
    var success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
)
