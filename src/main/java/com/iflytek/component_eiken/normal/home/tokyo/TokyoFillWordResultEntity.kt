package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 填词-考试结果实体
 */
data class TokyoFillWordResultEntity(
    var index: Int,
    var question_id: Int,
    /**
     * 分数百分比
     */
    var percent_score: String,
    /**
     * 翻译
     */
    var translation: String,
    var answers: String,
    /**
     * 错误的单词
     */
    var answer_result: String,
    override val childNode: MutableList<BaseNode>? = null,
) : BaseNode()
