package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity

/**
 * 题目校正结果的实体，主要包含正确率和结果节点列表
 */
data class HwProcessResultEntity(val percentScore: Int, val hwLimitEntity: HwLimitNumberEntity? = null, val nodeList: MutableList<BaseNode>)
