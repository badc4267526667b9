/*
 * Holds one row of a quick-answer result list; the required itemType tells the multi-type adapter
 * which layout the row uses.
 */
package com.iflytek.library_business.widget.result.quickanswer

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Text fields default to empty strings, btnStatus to 1 and score to 0.0.
 */
data class QuickAnswerMultipleItem(
    var indexStr: String = "",
    var mainContent: String = "",
    var mainContentTrans: String = "",
    var mainContentPic: String = "",
    var contentAudioPath: String = "",
    var recordAudioPath: String = "",
    var btnStatus: Int = 1,
    var answerText: String = "",
    var answerTextTrans: String = "",
    var score: Double = 0.0,
    var screenTextEn: String? = null,
    var screenTextJp: String? = null,
    override val itemType: Int
) : MultiItemEntity
