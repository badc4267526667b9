/*
 * Models a list of items, each holding audio, picture, evaluation and screen-text fields.
 */
package com.iflytek.component_eiken.normal.subject

data class PicReadingFileJsonEntity(
    val items: List<Item>
) {
    /**
     * Only record_max_time, question_description and short_phrase have defaults, and short_phrase
     * is the only field that can be reassigned.
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val picture: String,
        val record_max_time: Int = 0,
        val screen_en_text: String,
        val screen_jp_text: String,
        val question_description: String? = null,
        var short_phrase: Int? = null
    )
}
