/*
 * Models a practice-log API response with the current index, completion and limit fields, and a
 * list of per-question items.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class FillingSentencePracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val root_path: String,
    val has_limit: Int,
    val limit_number: Int,
) {
    /**
     * Each item pairs a question id with its answer result, practiced value and total score.
     */
    data class Item(
        val answer_result: String,
        val practiced: Int,
        val question_id: Int,
        val total_score: Int,
    )
}
