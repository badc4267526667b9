package com.iflytek.component_textbook.normal.subject.word

import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity

/**
 流程状态数据结构的填充
 */
data class WordCompletionResultStatusData(
  var success: CommonWordCompletionResultEntity? = null,
  var error: String? = null
)
