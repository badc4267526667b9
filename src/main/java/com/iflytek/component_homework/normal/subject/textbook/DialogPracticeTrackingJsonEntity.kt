/*
 * Tracking payload for scene dialogue practice: an optional question description and a list of
 * items, each carrying audio, evaluation and screen-text fields.
 */
package com.iflytek.component_homework.normal.subject.textbook

/**
 * 情景对话追踪
 */
data class DialogPracticeTrackingJsonEntity(
    val items: List<Item>,
    val question_description: String? = null
) {
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val record_max_time: Int,
        val screen_text: String,
        val screen_text_jp: String
    )
}
