/*
 * Gson-mapped data classes for a quick-answer practice log: the outer class holds progress
 * counters and an overall score, and each nested Data holds one question's scores.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.google.gson.annotations.SerializedName

data class SuQuickAnswerPracticeLogEntity(
    val code: String,
    val current_index: Int,
    @SerializedName("data") val items: List<Data>,
    val guid: String,
    val practiced: Int,
    val root_path: String,
    val total: Int,
    val total_score: Double,
    val has_limit: Int,
    val limit_number: Int
) {
    /**
     * One scored practice entry, keyed by question_id.
     */
    data class Data(
        val accuracy_score: Double,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val study_report: String,
        val total_score: Double
    )
}
