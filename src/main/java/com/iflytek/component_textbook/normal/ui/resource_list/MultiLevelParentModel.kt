package com.iflytek.component_textbook.normal.ui.resource_list

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/// 一级Node实体类
data class MultiLevelParentModel(
    val nodeId: Int,
    val nodeName: String,
    var isCompleted: Boolean,
    var completedRate: Int,
    override val childNode: MutableList<BaseNode>? = null
): BaseExpandNode()
