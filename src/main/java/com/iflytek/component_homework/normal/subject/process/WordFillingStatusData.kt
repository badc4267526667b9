package com.iflytek.component_homework.normal.subject.process

import com.iflytek.library_business.card.CommonWordFillingEntityWrapper

/**
 * @desp  填词数据
 */
data class WordFillingStatusData(
    val success: CommonWordFillingEntityWrapper? = null,
    var error : String? = null
)
