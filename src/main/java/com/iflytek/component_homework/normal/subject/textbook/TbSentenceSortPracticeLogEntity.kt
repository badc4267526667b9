/*
 * Holds a practice log as immutable data: progress and limit fields plus a list of per-question
 * Items.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbSentenceSortPracticeLogEntity(
        val code: String,
        val current_index: Int,
        val guid: String,
        val is_completed: Int,
        val items: List<Item>,
        val root_path: String,
        val has_limit:Int,
        val limit_number:Int
) {
    /**
     * Matches the reading log's Item except for the added evaluate_html field.
     */
    data class Item(
            val answer_result: String,
            val evaluate_html: String,
            val practiced: Int,
            val question_id: Int,
            val total_score: Int
    )
}
