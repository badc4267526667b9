/*
 * Models one sentence-tracking practice reply: session status and current position, plus one Item
 * per question carrying its scores and audio.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class SentenceTrackingPracticeApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int, //是否全部习题都做完
    val items: List<Item>
) {
    /**
     * Per-question result, where most scores are Double but percent_score is a whole number.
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
        val practiced: Int, // 是否做过习题
        val question_id: Int, // 习题ID
        val sound_file: String,
        val total_score: Double,
        val study_report: String
    )
}
