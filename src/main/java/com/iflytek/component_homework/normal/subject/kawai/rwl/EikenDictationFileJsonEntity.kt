/*
 * Holds one dictation exercise as a list of items that share a single question description, plus
 * an optional result tip that defaults to null.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.ResultTip

/**
 * 日本英检 书写填空 JSON实体
 */
data class EikenDictationFileJsonEntity(
    var items: List<Item>,
    var question_description: String,
    var result_tip: ResultTip? = null
) {
    /**
     * One question entry; keyboard and screen_pic are nullable with no default, while both
     * subtitle fields default to null.
     */
    data class Item(
        var answers: String,
        var audio_file: String,
        var explanation: String,
        var index: Int,
        val keyboard: Int?,
        var screen_jp: String,
        var screen_pic: String?,
        var screen_text: String,
        var subtitle_original: String? = null, // 字幕
        var subtitle_translate: String? = null // 字幕翻译
    )
}
