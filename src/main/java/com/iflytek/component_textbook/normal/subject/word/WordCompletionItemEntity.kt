/*
 * Pairs a nullable question_description with a list of WordCompletionItem, and every field is var.
 */
package com.iflytek.component_textbook.normal.subject.word

/**
 动态词语补全，题目界面数据实体
 */
data class WordCompletionItemEntity(
  var question_description: String?,
  var items: List<WordCompletionItem>
) {

  /**
   * Only explanation is nullable, and it defaults to null, so it may be left out.
   */
  data class WordCompletionItem(
    var answers: String,
    var index: Int,
    var screen_jp: String,
    var screen_pic: String,
    var screen_text: String,
    var explanation: String? = null
  )
}
