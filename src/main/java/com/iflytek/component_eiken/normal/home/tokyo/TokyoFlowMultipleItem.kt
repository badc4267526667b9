/*
 * Holds one entry of a flow result list: content text, translation, picture, audio paths,
 * error-word markers and pronunciation scores, with itemType telling the multi-item adapter which
 * layout to use.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every field except itemType has a default, so callers must always pass itemType.
 */
data class TokyoFlowMultipleItem(
    /**
     * 序号
     */
    var indexStr: String = "",
    /**
     * 主要内容
     */
    var mainContent: String = "",
    /**
     * 主要内容翻译
     */
    var mainContentTrans: String = "",
    /**
     * 显示图片
     */
    var mainContentPic: String = "",
    /**
     * 内容音频
     */
    var contentAudioPath: String = "",
    /**
     * 录音音频
     */
    var recordAudioPath: String = "",
    var btnStatus: Int = 1,
    var errorWord: String = "",
    var firstErrorWord: Boolean = false,

    /**
     * 发音部分
     */
    var percentScore: Int = 0,
    var accuracyScore: Double = 0.0,
    var fluencyScore: Double = 0.0,
    var integrityScore: Double = 0.0,
    override val itemType: Int,
) : BaseStatusNode(), MultiItemEntity
