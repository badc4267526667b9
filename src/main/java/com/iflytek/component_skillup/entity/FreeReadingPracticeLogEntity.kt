/*
 * Describes a free reading practice log as plain data: a top-level record holding a list of
 * per-question Item entries. Every field in both classes is nullable, so callers must handle
 * absent values.
 */
package com.iflytek.component_skillup.entity

data class FreeReadingPracticeLogEntity(
    val code: String?,
    val current_index: Int?,
    val guid: String?,
    val is_completed: Int?,
    val items: List<Item>?,
    val root_path: String?
) {
    /**
     * One entry per question; scores are Double except percent_score, which is Int.
     */
    data class Item(
        val accuracy_score: Double?,
        val audio_file: String?,
        val best_score: Double?,
        val category: String?,
        val evaluate_html: String?,
        val evaluate_text: String?,
        val fluency_score: Double?,
        val index: Int?,
        val integrity_score: Double?,
        val learn_count: Int?,
        val mean: String?,
        val percent_score: Int?,
        val practiced: Int?,
        val question_description: String?,
        val question_id: Int?,
        val record_file: String?,
        val screen_text: String?,
        val study_report: String?,
        val total_score: Double?
    )
}
