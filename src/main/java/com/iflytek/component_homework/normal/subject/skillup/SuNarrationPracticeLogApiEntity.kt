/*
 * Holds a narration practice log as immutable data: one top-level record and a list of nested Item
 * records, with no methods of their own.
 */
package com.iflytek.component_homework.normal.subject.skillup

/**
 * Flags such as is_completed and has_limit are Int, not Boolean, so callers compare values
 * themselves; current_index is not range-checked.
 */
data class SuNarrationPracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val root_path: String,
    val has_limit: Int,
    val limit_number: Int
) {
    /**
     * Generated equality compares every field, including the Double scores.
     */
    data class Item(
        val accuracy_score: Double,
        val audio_file: String,
        val before_text: String,
        val best_score: Double,
        val category: String,
        val content: String,
        val content_jp: String,
        val evaluate_html: String,
        val evaluate_ppr: String,
        val fluency_score: Double,
        val index: Int,
        val info: String,
        val instruction: String,
        val instruction_jp: String,
        val integrity_score: Double,
        val learn_count: Int,
        val practiced: Int,
        val question_id: Int,
        val record_file: String,
        val screen_jp: String,
        val screen_text: String,
        val study_report: String,
        val text_jp: String,
        val title: String,
        val total_score: Double,
        val type: String
    )
}
