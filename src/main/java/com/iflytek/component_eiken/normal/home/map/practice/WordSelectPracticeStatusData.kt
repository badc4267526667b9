package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.library_business.card.CommonSelectCardEntityWrapper

/**
 * 单词选择题的状态数据
 */
data class WordSelectPracticeStatusData(
    var success: CommonSelectCardEntityWrapper? = null,
    var error: String? = null,
)
