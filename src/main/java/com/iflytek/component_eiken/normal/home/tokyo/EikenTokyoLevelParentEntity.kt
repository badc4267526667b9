/*
 * Expandable list header for a level, holding title and score text (empty by default) and its
 * child nodes.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class EikenTokyoLevelParentEntity(
   var title: String = "",
   var score: String = "",
   override val childNode: MutableList<BaseNode>?
) :BaseExpandNode()
