/*
 * Data holder with no logic: session-level fields such as the completion flag and answer limit,
 * plus one Item per question.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuPhonogramPracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val root_path: String,
    val has_limit: Int,  //是否有限次数
    val limit_number: Int //可以答题的次数
) {
    /**
     * Per-question result keyed by question_id, with Double scores and a recording path.
     */
    data class Item(
        val accuracy_score: Double,
        val answer_result: String,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val practiced: Int,
        val question_id: Int,
        val record_file: String,
        val total_score: Double
    )
}
