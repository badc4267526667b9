/*
 * Mutable data holders for a list of sentence items, each pairing audio, text and display fields.
 */
package com.iflytek.library_business.entity

data class CommonSentenceFileEntity(
    var items: List<Item>
) {


    /**
     * Only cefr_lv, question_description, screen_pic and short_phrase accept null; record_max_time
     * defaults to zero.
     */
    data class Item(
        var audio_file: String,
        var category: String,
        val cefr_lv: String?,
        var evaluate_text: String,
        var question_description: String? = null,
        var index: String,
        var mean: String,
        var screen_text: String,
        var record_max_time: Int = 0,
        var screen_pic: String? = null,
        var short_phrase: Int? = null
    )
}
