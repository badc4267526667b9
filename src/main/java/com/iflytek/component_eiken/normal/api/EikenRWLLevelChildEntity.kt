/*
 * Expandable tree node for a level unit, carrying title, progress text, id and resource items for
 * an adapter.
 */
package com.iflytek.component_eiken.normal.api

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Child nodes default to null, and non-test units default to zero duration.
 */
data class EikenRWLLevelChildEntity(
    var chapType: Int = 0,
    var unitTitle: String,
    var unitProgress: String,
    var unitId: Int,
    var unitItems: List<EikenResItem>,
    val isTest:Boolean = false,
    val testDuration:Int = 0,
    override val childNode: MutableList<BaseNode>? = null
) : BaseExpandNode() {
}
