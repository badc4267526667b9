/*
 * One dictation answer row for a node list, holding right and user answers, correctness, audio,
 * translation, optional picture and explanation, and index.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode

data class TokyoDictationItem(
    var contentAudioPath: String,
    var isAnswerRight: Boolean,
    var rightAns: String,
    var userAns: String,
    var translation: String,
    var picture: String = "",
    var explanation: String? = null,
    var index: Int,
    override val childNode: MutableList<BaseNode>? = null,
) : BaseStatusNode()
