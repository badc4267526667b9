/*
 * Read-only data classes for a practice result: a header with code, guid, current index and an Int
 * completion field, plus a list of per-question items.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class SentenceSortPracticeApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>
) {
    /**
     * Most scores here are Doubles, but percent_score is an Int.
     */
    data class Item(
        val accuracy_score: Double, // 准确度
        val answer_result: String,
        val best_score: Double,
        /**
         * 测评结果html
         */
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
