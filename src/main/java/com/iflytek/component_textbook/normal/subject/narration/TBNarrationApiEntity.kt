/*
 * Holds a narration response: a code, a guid, the current index, a completion flag and one item
 * per question with its scores, learn and practice counts, sound file and evaluation HTML.
 */
package com.iflytek.component_textbook.normal.subject.narration

data class TBNarrationApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>
) {
    data class Item(
        val accuracy_score: Double,
        val answer_result: String,
        val best_score: Double,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val learn_count: Int,
        val percent_score: Int,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val total_score: Double
    )
}
