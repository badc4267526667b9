/*
 * Plain data holders with no behavior of their own: a log record carries progress fields and a
 * submission-limit pair, and nests a list of per-question Item results.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbFollowingLogEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val has_limit: Int, //有无次数限制
    val limit_number: Int //最大提交次数
) {
    /**
     * One result per question_id, mixing Double scores with an Int percent_score, plus a sound
     * file reference and report text.
     */
    data class Item(
        val accuracy_score: Double,
        val answer_result: String,
        val best_score: Double,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val learn_count: Int,
        val percent_score: Int,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val total_score: Double,
        val study_report: String //评测报告json
    )
}
