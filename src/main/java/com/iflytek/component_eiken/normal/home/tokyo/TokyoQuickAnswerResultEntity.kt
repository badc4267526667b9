package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

/**
 * answerList is non-null here, and childNode defaults to null. This class extends BaseNode
 * directly, not BaseStatusNode.
 */
data class TokyoQuickAnswerResultEntity(
    var answerList:MutableList<TokyoQuickAnswerMultipleItem>,//答案结果
    override var totalScore: Double,
    override val childNode: MutableList<BaseNode>? = null): CommonResultEntityWrapper, BaseNode()
