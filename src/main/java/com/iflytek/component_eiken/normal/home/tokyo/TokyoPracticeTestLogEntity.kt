/*
 * Holds a three-level read-only record of a practice test: a top-level log, a list of resource
 * items, and under each item an optional full-text result plus a list of per-question results. No
 * code here computes or checks values, and data-class equality compares every field through the
 * nesting.
 */
package com.iflytek.component_eiken.normal.home.tokyo

/**
 * The top-level items list may be null, so callers must handle both null and empty.
 */
data class TokyoPracticeTestLogEntity(
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>?,
    val percent_score: Int
) {
    /**
     * Unlike the top level, items here is non-null, while full_text may be null.
     */
    data class Item(
        val current_index: Int,
        val full_text: FullText?,
        val guid: String,
        val is_completed: Int,
        val items: List<ItemX>,
        val percent_score: Int,
        val practice_type: Int,
        val resource_code: String,
        val resource_id: Int,
        val resource_path: String,
        val resource_title: String,
        val resource_type: Int,
        val resource_version: Int
    ) {
        data class FullText(
            val accuracy_score: Double,
            val answer_result: String,
            val best_score: Double,
            val evaluate_html: String,
            val evaluate_xml: String,
            val fluency_score: Double,
            val integrity_score: Double,
            val is_skipped: Int,
            val learn_count: Int,
            val percent_score: Int,
            val practiced: Int,
            val question_id: Int,
            val sound_file: String,
            val study_report: String,
            val total_score: Double
        )

        /**
         * Has the same fields as FullText but is a separate type, so a value of one cannot be
         * passed where the other is expected.
         */
        data class ItemX(
            val accuracy_score: Double,
            val answer_result: String,
            val best_score: Double,
            val evaluate_html: String,
            val evaluate_xml: String,
            val fluency_score: Double,
            val integrity_score: Double,
            val is_skipped: Int,
            val learn_count: Int,
            val percent_score: Int,
            val practiced: Int,
            val question_id: Int,
            val sound_file: String,
            val study_report: String,
            val total_score: Double
        )
    }
}
