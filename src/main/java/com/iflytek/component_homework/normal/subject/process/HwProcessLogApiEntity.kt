/*
 * Immutable data classes model a homework progress log: a top-level record with progress and limit
 * fields holds a list of Item entries, and each Item holds one FullText plus a list of ItemX
 * scoring records. Flags such as is_completed are typed Int, not Boolean.
 */
package com.iflytek.component_homework.normal.subject.process

/**
 * Every property is non-null and read-only, so a constructor call must supply all seven values.
 */
data class HwProcessLogApiEntity(
    val current_index: Int,
    val guid: String,
    val has_limit: Int,
    val is_completed: Int,
    val items: List<Item>,
    val limit_number: Int,
    val percent_score: Int
) {
    data class Item(
        val current_index: Int,
        val full_text: FullText,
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
    )

    /**
     * FullText and ItemX declare the same fields but share no supertype, so one cannot be passed
     * where the other is expected.
     */
    data class FullText(
        val accuracy_score: Double,
        val answer_result: String,
        val best_score: Double,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val is_collected: Int,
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
     * Generated equals compares all fifteen properties, including the score doubles.
     */
    data class ItemX(
        val accuracy_score: Double,
        val answer_result: String,
        val best_score: Double,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val is_collected: Int,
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
