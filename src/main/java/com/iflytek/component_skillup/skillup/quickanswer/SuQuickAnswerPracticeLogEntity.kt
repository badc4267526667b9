/*
 * Gson model of a quick-answer practice log, with overall progress and score plus one Data entry
 * of scores and report fields per question; property names match JSON keys directly.
 */
package com.iflytek.component_skillup.skillup.quickanswer

import com.google.gson.annotations.SerializedName

data class SuQuickAnswerPracticeLogEntity(
    val code: String,
    val current_index: Int,
    @SerializedName(value = "data")
    val items: List<Data>,
    val guid: String,
    val practiced: Int,
    val root_path: String,
    val total: Int,
    val total_score: Double
) {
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
