package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonDictationItemEntityWrapper

/**
 *  <p>
 *      单元听写数据封装
 *  </p>
 */
data class DictationPracticeStatusData(
    val success: CommonDictationItemEntityWrapper? = null,
    var error: String? = null //错误描述信息
)
