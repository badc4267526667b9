/*
 * Data holder for a passage result: three integer sub-scores, English text with its translation,
 * audio and record URLs, optional string lists, and the Double total score that
 * CommonResultEntityWrapper requires.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

/**
 * Also extends BaseStatusNode and overrides childNode with a default of null, so an instance has
 * no child nodes unless a list is passed in.
 */
data class TokyoPassageResultEntity(
    var accuracyScore: Int,
    var fluencyScore: Int,
    var completionScore: Int,

    var englishContent:String,
    var translationContent:String,

    var audioUrl:String,
    var recordUrl:String,

    var recordList: List<String>? = null,
    var reportInfo: List<String>? = null,
    var errorwords: List<String>? = null,
    var title:String = "",
    var originPassageContent:String = "",

    override var totalScore: Double,
override val childNode: MutableList<BaseNode>? = null,
) : BaseStatusNode(), CommonResultEntityWrapper
