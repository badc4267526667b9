/*
 * Holds a quick-answer API response, where session fields such as guid, current_index and
 * is_completed wrap a list of per-question Item records with scores, practice counts and result
 * data.
 */
package com.iflytek.component_textbook.normal.subject.quickans

data class TBQuickAnsApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>
) {
    data class Item(
        val accuracy_score: Double,
        val answer_result: String,
        val best_score: Double,
        val evaluate_html: String,//评测展示
        val fluency_score: Double,
        val integrity_score: Double,
        val learn_count: Int,
        val percent_score: Int,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val total_score: Double// 本题总成绩
    )
}
