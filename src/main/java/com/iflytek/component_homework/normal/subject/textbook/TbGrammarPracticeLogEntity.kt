/*
 * Plain record of a grammar practice log: code, guid, current index, integer completion and limit
 * fields, root path, and one result entry per question.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbGrammarPracticeLogEntity(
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
     * Each entry keeps one question's answer result, evaluation HTML, practiced marker and integer
     * total score.
     */
    data class Item(
        val answer_result: String,
        val evaluate_html: String,
        val practiced: Int,
        val question_id: Int,
        val total_score: Int
    )
}
