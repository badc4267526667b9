/*
 * Holds one sentence-reading entry as data only, with no logic: the source text and the forms
 * shown on screen, the audio paths, four scores and the display flags. It serves as a node for a
 * node-based list adapter.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * The scores start at 0.0, and most display flags start as true. childNode stays null unless
 * children are passed in, so by default this node has no children.
 */
data class TokyoSentenceReadingItemEntity(
    //原始内容，用于组装评测数据使用
    var originRenderContent: String,
    //展示的中文内容
    var translation:String = "",
    //要播放的录音地址
    var contentAudioPath: String,
    //要播放的录音地址
    var recordAudioPath: String = "",
    //含音标的内容
    var phonetic: String = "",
    //保存的原始英文内容
    var originalEvaluatingText: String,
    var category: String,
    var accuracyScore: Double = 0.0,
    var fluencyScore: Double = 0.0,
    var integrityScore: Double = 0.0,
    var totalScore: Double = 0.0,
    var limitTime: Int,
    var isPracticed: Boolean,

    //听说专用属性
    var showEnglish: Boolean = true,
    var showTranslation: Boolean = true,
    var ppr: String = "",
    var id: Int = 0,
    var displayContent: String,
    var isCollected: Boolean = false,
    var showCollectionIcon: Boolean = false,
    var showRecordBtn: Boolean = true,
    var showAudioBtn: Boolean = true,
    var itemPicPath: String = "",
    override val childNode: MutableList<BaseNode>? = null
) : BaseStatusNode()
