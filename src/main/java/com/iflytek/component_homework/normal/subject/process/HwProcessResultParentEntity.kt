/*
 * Expandable group node carrying a title and score string; its child nodes sit beneath it when
 * expanded.
 */
package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class HwProcessResultParentEntity(
    var title: String = "",
    var score: String = "",
    override val childNode: MutableList<BaseNode>?,
) : BaseExpandNode()
