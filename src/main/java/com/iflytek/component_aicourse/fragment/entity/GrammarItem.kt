/*
 * Holds one grammar question whose answer options use the shared AnswersBean type.
 */
package com.iflytek.component_aicourse.fragment.entity

import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity

/**
 * explanation must be passed, possibly null; only screen_pic defaults, to null.
 */
data class GrammarItem(
    var index: Int,//题目顺序
    /**
     * 题目内容
     */
    var item_description: String,

    var screen_jp: String,
    /**
     * 屏显文案
     */
    var screen_text: String,

    /**
     * 解析
     */
    var explanation: String?,

    var answers: List<CommonGrammarSelectEntity.AnswersBean>,

    var screen_pic: String? = null
) {
}
