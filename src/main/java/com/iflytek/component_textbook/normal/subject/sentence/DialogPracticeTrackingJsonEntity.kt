/*
 * Holds dialog practice items and an optional question description that defaults to null when not
 * given.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class DialogPracticeTrackingJsonEntity(
    val items: List<Item>,
    val question_description: String? = null,
) {
    /**
     * short_phrase is the only item field that may be null, and the only one with a default.
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val record_max_time: Int,
        val screen_text: String,
        val screen_text_jp: String,
        val short_phrase: Int? = null,
    )
}
