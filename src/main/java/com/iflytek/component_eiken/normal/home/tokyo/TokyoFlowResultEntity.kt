package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

/**
 * 分记命题提问-考试结果实体
 */
data class TokyoFlowResultEntity(
    var itemList: MutableList<TokyoFlowMultipleItem>,
    override var totalScore: Double = 0.0,
    override val childNode: MutableList<BaseNode>? = null,
) : BaseNode(), CommonResultEntityWrapper
