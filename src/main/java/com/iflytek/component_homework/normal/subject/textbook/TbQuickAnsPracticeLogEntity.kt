/*
 * Holds a textbook practice record with the same fields as the picture-reading record, but as a
 * separate type, so instances of the two never compare equal.
 */
package com.iflytek.component_homework.normal.subject.textbook

/**
 * 教材同步练习学习记录实体
 */
data class TbQuickAnsPracticeLogEntity(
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
     * Its own type, distinct from the picture-reading Item even though the fields match.
     */
    data class Item(
        val accuracy_score: Double,
        val best_score: Double,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val learn_count: Int,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val total_score: Double
    )
}
