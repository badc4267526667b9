/*
 * Holds one expandable node for a reading item's result, with sound and recording files,
 * translation and display text.
 */
package com.iflytek.component_aicourse.activity.result_detail.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Both button status fields default to 0 and are var, so each instance can hold changing view
 * state; childNode defaults to null.
 */
data class AcRWLWordReadingEntity(
    var index: Int,
    var question_id: Int,
    var practiced: Int,
    var percent_score: String,
    var sound_file: String,
    var record_file: String,
    var translation: String,
    var displayContent: String,
    var audioBtnStatus: Int = 0,
    var recordPlayBtnStatus: Int = 0,
    override val childNode: MutableList<BaseNode>? = null
) : BaseExpandNode() {
}
