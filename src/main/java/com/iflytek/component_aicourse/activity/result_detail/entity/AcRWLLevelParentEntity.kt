/*
 * Holds one expandable parent row of a result list, with a title, score, stars, isPass value and
 * introductions above its child nodes.
 */
package com.iflytek.component_aicourse.activity.result_detail.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_aicourse.api.PointIntroduction

/**
 * childNode has no default, so every caller must pass it, even as null.
 */
data class AcRWLLevelParentEntity(
    var title: String = "",
    var score: String = "",
    var stars: Double = 0.0,
    var isPass: Int = 0,
    var introductions: List<PointIntroduction>? = null,
    override val childNode: MutableList<BaseNode>?
) : BaseExpandNode() {
}
