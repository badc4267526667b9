/*
 * Data holders for a question file: a list of items, each with its answer options, and an optional
 * flag defaulting to null.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbGrammarFileJsonEntity(
    val option_random: Int? = null, //题目选项是否乱序1是0否
    val items: List<Item>,
) {
    /**
     * explanation and screen_pic are mutable and nullable, so they can be absent or set after
     * construction.
     */
    data class Item(
        val answers: List<Answer>,
        val index: Int,
        val item_description: String,
        val screen_jp: String,
        val screen_text: String,
        var explanation: String? = null,
        var screen_pic: String? = null,
    ) {
        data class Answer(
            val content: String,
            val correct: Boolean,
            val index: Int,
            val type: String,
        )
    }
}
