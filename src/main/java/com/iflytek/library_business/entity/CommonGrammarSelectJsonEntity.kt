/*
 * Holds a grammar-selection exercise as plain data: items lists each Question, each Question owns
 * its Answer options, and option_random and result_tip are optional and default to null.
 */
package com.iflytek.library_business.entity

import com.iflytek.library_business.card.ResultTip

data class CommonGrammarSelectJsonEntity(
    var items: List<Question>,
    val option_random: Int? = null,
    var result_tip: ResultTip? = null
){
    /**
     * One option of a Question; correct is nullable, so an unset value is neither true nor false.
     */
    data class Answer(
        // 选项序号
        var index: Int?,
        // 选项内容
        var content: String?,
        // 日本语类型
        var type: String?,
        // 是否正确
        var correct: Boolean?,
    )
    data class Question(
        // 题目序号
        var index: Int?,
        // 题干
        var screen_text: String?,
        // 题干日本语
        var screen_jp: String?,
        // 题目说明
        var question_description: String?,
        // 解析
        var explanation: String?,
        // 图片地址
        var screen_pic: String? = null,
        var answers: List<Answer>?
    )


}
