package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonDictationResultEntity

/**
 *  <p>
 *      单元听写结果页数据封装
 *  </p>
 */
data class DictationResultStatusData(
    val success: CommonDictationResultEntity? = null,
    var error: String? = null //错误描述信息
)
