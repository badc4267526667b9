/*
 * Holds a dictation file's content: a question description, an optional result tip, and a list of
 * items, each pairing an audio file name with its answers and on-screen content.
 */
package com.iflytek.component_skillup.skillup.dictation

import com.iflytek.library_business.card.ResultTip

/**
 *  desc   : 智能辅导听写文件内容实体
 */
data class SuDictationFileJsonEntity(
    var items: List<Item>,
    var question_description: String,
    var result_tip: ResultTip? = null
) {
    /**
     * One dictation entry; every field but keyboard is mutable, and the two subtitle fields
     * default to null, so callers may leave them out.
     */
    data class Item(
        var answers: String?,
        var audio_file: String,
        var explanation: String?,
        var index: Int,
        val keyboard: Int?,
        var screen_jp: String?,
        var screen_pic: String?,
        var screen_text: String?,
        // for bilingual
        var subtitle_original: String? = null,
        var subtitle_translate: String? = null,
    )
}
