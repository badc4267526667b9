/*
 * Plain data for a dictation exercise: a question description, its items and an optional result
 * tip. Every field can be reassigned except an item's keyboard.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.ResultTip

data class SuDictationFileJsonEntity(
    var items: List<Item>,
    var question_description: String,
    var result_tip: ResultTip? = null
) {
    /**
     * One dictation item. Only audio_file and index can never be null, and the two subtitle fields
     * default to null when left out.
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
        var subtitle_original: String? = null,
        var subtitle_translate: String? = null
    )
}
