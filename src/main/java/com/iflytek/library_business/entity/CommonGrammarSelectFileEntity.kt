/*
 * Models multiple-choice grammar items, each holding its prompt text, answer options with a
 * correct flag, and optional extras.
 */
package com.iflytek.library_business.entity

data class CommonGrammarSelectFileEntity(
    val option_random: Int? = null,
    var items: List<Item>
){
    data class Answer(
        var index: Int,
        var content: String,
        var type: String,
        var correct: Boolean
    )

    data class Item(
        var index: Int,
        var screen_text: String,
        var screen_jp: String,
        var item_description: String,// 选择题描述（如：选择正确答案）
        var answers: List<Answer>,
        var explanation: String? = null,
        var screen_pic: String? = null,
    )
}
