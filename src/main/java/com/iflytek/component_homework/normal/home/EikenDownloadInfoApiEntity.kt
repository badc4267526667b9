/*
 * Holds a response that Gson parses: a completion value, the learner's earlier scored result, the
 * package to fetch, the question and a resource. Nested classes mirror the JSON objects, and their
 * snake_case names let Gson match keys without annotations.
 */
package com.iflytek.component_homework.normal.home

import com.google.gson.annotations.SerializedName

data class EikenDownloadInfoApiEntity(
    val completed: Int,
    val learn_result: LearnResult,
    @SerializedName("package")
    val pack: Package,
    val question: Question,
    val resource: HomeworkResource
) {
    data class LearnResult(
        val accuracy_score: Double,
        val choose: String,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val question_id: Int,
        val record_duration: Int,
        val sound_file: String,
        val study_report: String,
        val total_score: Double
    )

    data class Package(
        val package_code: String,
        val package_id: Int,
        val package_version: Int,
        val package_zip_file_url: String
    )

    data class Question(
        val caption: String,
        val category: String,
        val items: List<Int>,
        val question_id: Int
    )
}
