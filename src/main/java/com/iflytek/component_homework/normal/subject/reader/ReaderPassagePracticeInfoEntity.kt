/*
 * Holds a passage practice record as plain immutable data classes: an outer entity with progress,
 * limit and completion fields, an optional whole-text result, and a list of per-question results.
 */
package com.iflytek.component_homework.normal.subject.reader

data class ReaderPassagePracticeInfoEntity(
    val code: String,
    val current_index: Int,
    val full_text: FullText?,
    val guid: String,
    val has_limit: Int,
    val is_completed: Int,
    val items: List<Item>,
    val limit_number: Int,
    val practice_type: Int,
    val root_path: String
) {
    /**
     * Referenced as nullable by the outer entity, so callers must handle its absence; its score
     * fields are Double, unlike the Int scores in Item.
     */
    data class FullText(
        val accuracy_score: Double,
        val answer_result: String,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val percent_score: Int,
        val practiced: Int,
        val record_file: String,
        val study_report: String,
        val total_score: Double
    )

    /**
     * Each entry is keyed by question_id; its scores are Int, so they cannot hold fractional
     * values.
     */
    data class Item(
        val accuracy_score: Int,
        val answer_result: String,
        val evaluate_html: String,
        val fluency_score: Int,
        val integrity_score: Int,
        val is_collected: Int,
        val percent_score: Int,
        val practiced: Int,
        val question_id: Int,
        val record_file: String,
        val study_report: String,
        val total_score: Int
    )
}
