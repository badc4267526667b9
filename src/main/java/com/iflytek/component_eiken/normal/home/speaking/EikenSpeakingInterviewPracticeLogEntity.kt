/*
 * Groups the speaking practice results for one resource at one level, with one QuestionLog per
 * question in question_logs.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenSpeakingInterviewPracticeLogEntity(
    val level_id: Int,
    val question_logs: List<QuestionLog>,
    val resource_id: Int
) {
    /**
     * Each entry pairs a question_id with its scores, recording and report text.
     */
    data class QuestionLog(
        val accuracy_score: Double,
        val choose: String,
        val evaluate_html: String,
        val evaluate_xml: String,
        val exam_report: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val question_id: Int,
        val record_duration: Int,
        val sound_file: String,
        val study_report: String,
        val total_score: Double
    )
}
