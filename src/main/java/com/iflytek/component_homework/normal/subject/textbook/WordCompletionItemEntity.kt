/*
 * Holds one parsed word-completion exercise: an optional question description and its mutable list
 * of items.
 */
package com.iflytek.component_homework.normal.subject.textbook

//补词解析 JSON
data class WordCompletionItemEntity(
    var question_description: String?,
    var items: MutableList<WordCompletionItem>
) {
    /**
     * One item of the exercise; only explanation is nullable and may be left out.
     */
    data class WordCompletionItem(
        var answers: String,
        var index: Int,
        var screen_jp: String,
        var screen_pic: String,
        // 是一个带 ** 的 最终拆分
        var screen_text: String,
        var explanation: String? = null
    )
}
