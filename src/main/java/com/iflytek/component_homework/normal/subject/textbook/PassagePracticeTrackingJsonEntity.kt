/*
 * Read-only practice-tracking exercise: items carry English, Japanese and repeat-after screen
 * text; the description is optional and defaults to null.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class PassagePracticeTrackingJsonEntity(
    val items: List<Item>,
    val question_description: String? = null
) {
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String
    )
}
