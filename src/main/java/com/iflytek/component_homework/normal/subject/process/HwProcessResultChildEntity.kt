package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 校对后结果页：子节点，承载多类型item列表
 */
data class HwProcessResultChildEntity(val multiItemList: MutableList<MultiItemEntity>, override val childNode: MutableList<BaseNode>? = null): BaseNode()
