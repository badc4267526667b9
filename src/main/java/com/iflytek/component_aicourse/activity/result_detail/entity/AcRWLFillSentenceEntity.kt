package com.iflytek.component_aicourse.activity.result_detail.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 *     @desc   : 课程结果 - 子项 - 填空句
 */
data class AcRWLFillSentenceEntity(
    var index: Int,                   // 原题序号
    var question_id: Int,             // 原题 ID
    var practiced: Int,               // 是否已作答
    var percent_score: String,        // 题目得分率
    var topic: String,                // 题干
    var question: String,             // 问题
    var answers: List<String>,       // 答案
    var answer_result: String,        // 作答结果
    override val childNode: MutableList<BaseNode>? = null
) : BaseExpandNode()
