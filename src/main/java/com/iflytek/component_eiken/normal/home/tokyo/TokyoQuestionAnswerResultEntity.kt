/*
 * Bundles a question-answer result for display: the total score, the source content with its
 * translation and audio path, and the per-question result entries.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

data class TokyoQuestionAnswerResultEntity(override var totalScore: Double,
    var originRenderContent: String,
    var originRenderContentTranslation: String,
    var originRenderContentAudioPath: String,
    //结果数据
    var questionItems: MutableList<TokyoQuestionAnswerEntity>?,
    override val childNode: MutableList<BaseNode>? = null): CommonResultEntityWrapper,
    BaseStatusNode()
