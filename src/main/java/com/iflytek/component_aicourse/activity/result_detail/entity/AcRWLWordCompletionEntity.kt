/*
 * Holds one expandable node for a completion question's result, with its screen text, picture,
 * answers and answer result.
 */
package com.iflytek.component_aicourse.activity.result_detail.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Only childNode has a default, null, so every other field must be given when constructing.
 */
data class AcRWLWordCompletionEntity(
    var index: Int,
    var question_id: Int,
    var practiced: Int,
    var percent_score: String,
    var screen_jp: String,
    var screen_text: String,
    var screen_pic: String,
    var answers: String,
    var answer_result: String,
    override val childNode: MutableList<BaseNode>? = null
) : BaseExpandNode() {
}
