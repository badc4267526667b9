/*
 * Gives a reading text as full-text audio plus line-by-line items for recording and evaluation.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class CollegeReadingJsonEntity(
    val full_text: FullText,
    val items: List<Item>
) {
    data class FullText(
        val audio_file: String,
        val screen_en_text: String
    )

    /**
     * record_max_time limits recording for this item.
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val line: Int,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String
    )
}
