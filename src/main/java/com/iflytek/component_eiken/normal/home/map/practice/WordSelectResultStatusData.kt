package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity

/**
 * 单词选择题结果的状态数据
 */
data class WordSelectResultStatusData(
    var success: CommonWordSelectResultEntity? = null,
    var error: String? = null
)
