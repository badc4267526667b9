/*
 * Immutable data holder for a practice record: index, completion and limit values, and a list of
 * per-question entries, with no logic of its own.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuClozePracticeLogEntity(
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
     * One entry per question, holding its result text, evaluation HTML, practiced value and score.
     */
    data class Item(
        val answer_result: String,
        val evaluate_html: String,
        val practiced: Int,
        val question_id: Int,
        val total_score: Double
    )
}
