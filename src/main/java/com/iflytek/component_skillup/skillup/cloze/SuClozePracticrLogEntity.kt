/*
 * Holds a practice log record: guid identifies the session that uploads use, and each Item holds
 * one question's result and score.
 */
package com.iflytek.component_skillup.skillup.cloze

data class SuClozePracticrLogEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val root_path: String
) {
    data class Item(
        val answer_result: String,
        val evaluate_html: String,
        val practiced: Int,
        val question_id: Int,
        val total_score: Double
    )
}
