package com.iflytek.component_textbook.normal.ui.resource_list

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.library_business.entity.CommonResourceModel

/// 二级Node实体类
data class MultiLevelChildModel(
    val nodeId: Int,
    val nodeName: String,
    val isCompleted: Boolean,
    val completedRate: Int,
    val resourceModel: CommonResourceModel = CommonResourceModel(),
    val percentScore: Int = 0,
    override val childNode: MutableList<BaseNode>? = null
): BaseExpandNode()
