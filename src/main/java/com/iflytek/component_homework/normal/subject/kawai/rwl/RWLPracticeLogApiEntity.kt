/*
 * Holds a practice log as plain values: a top-level record with progress and limit fields, one
 * full-text score block, and a list of per-question items, each with its own scores.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class RWLPracticeLogApiEntity(
        val code: String,
        val current_index: Int,
        val full_text: FullText,
        val guid: String,
        val has_limit: Int,
        val is_completed: Int,
        val items: List<Item>,
        val limit_number: Int,
        val root_path: String
) {
    /**
     * Scores for the whole text; it has the same score and report fields as Item, minus the
     * question id and the collected flag.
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
     * Per-question result. learn_count and best_score are the only vars, defaulting to 0 and 0.0,
     * so callers may omit them and set them later; changing them also changes equals and hashCode.
     */
    data class Item(
            val accuracy_score: Double,
            val answer_result: String,
            val evaluate_html: String,
            val fluency_score: Double,
            val integrity_score: Double,
            val is_collected: Int,
            val percent_score: Int,
            val practiced: Int,
            val question_id: Int,
            val record_file: String,
            val study_report: String,
            val total_score: Double,

            var learn_count: Int =0,

            var best_score: Double =0.0,
    )
}
