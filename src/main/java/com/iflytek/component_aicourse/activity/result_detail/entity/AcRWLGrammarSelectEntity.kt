package com.iflytek.component_aicourse.activity.result_detail.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity

/**
 *     @desc   : 子项 - 语法选择
 */
data class AcRWLGrammarSelectEntity(
    var index: Int,                                   // 原题序号
    var question_id: Int,                             // 原题 ID
    var practiced: Int,                               // 是否已作答
    var percent_score: String,                        // 题目得分率
    var screen_jp: String,                            // 题干-日文
    var screen_text: String,                          // 题干-中文
    var explanation: String,                          // 选项的中文解释
    var screen_pic: String? = null,                   // 题目图片地址
    var questionDescription: String,                  // 问题描述
    var answers: List<CommonGrammarSelectEntity.AnswersBean>,  // 作答答案
    var answer_result: String,                        // 作答结果
    override val childNode: MutableList<BaseNode>? = null
) : BaseExpandNode()
