/*
 * Holds the title, the progress text and the child nodes of one expandable list row; childNode may
 * be null.
 */
package com.iflytek.component_eiken.normal.api

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class EikenRWLLevelParentEntity(
    var title: String = "",
    var progress: String = "",
    override val childNode: MutableList<BaseNode>?
) : BaseExpandNode()
