/*
 * Holds one log record as immutable values: outer fields plus a list of nested Item records, with
 * no logic beyond the equality, hashing and copy() that Kotlin data classes generate.
 */
package com.iflytek.component_homework.normal.subject.textbook

/**
 * Every field is a read-only val, so callers change a value through copy(); the Int fields such as
 * is_completed and has_limit have no range checks here.
 */
data class TbSentenceTrackingLogEntity    (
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
     * Item is nested, so outside code refers to it as TbSentenceTrackingLogEntity.Item; the Double
     * score fields have no bounds enforced here.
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
