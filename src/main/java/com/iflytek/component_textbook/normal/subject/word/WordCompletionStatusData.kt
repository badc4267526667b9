package com.iflytek.component_textbook.normal.subject.word

import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper

/**
 审题流程状态数据结构的填充
 */
data class WordCompletionStatusData(
  var success: CommonWordCompletionItemEntityWrapper? = null,
  var error: String? = null
)
