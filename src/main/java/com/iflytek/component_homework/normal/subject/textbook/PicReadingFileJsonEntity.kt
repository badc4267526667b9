/*
 * Holds an ordered list of items, each describing one picture along with its texts and audio.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class PicReadingFileJsonEntity(
    val items: List<Item>
) {
    /**
     * Only record_max_time (0), question_description and short_phrase (null) have defaults, and
     * only those last two are var.
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val picture: String,
        val record_max_time: Int = 0,
        val screen_en_text: String,
        var question_description: String? = null,
        val screen_jp_text: String
    ,var short_phrase:  Int? = null)
}
