/*
 * Holds a JSON response that Gson parses. The top-level entity groups a learning result, a
 * package, a question and a resource, plus completion and limit counters. Each nested class only
 * holds values.
 */
package com.iflytek.component_homework.normal.subject.kawai

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each field to a JSON key of the same snake_case name, except pack, which reads the
 * key "package" through its annotation.
 */
data class HwEikenTrainApiEntity(
    val completed: Int,
    val learn_result: LearnResult,
    @SerializedName("package")
    val pack: Package,
    val question: Question,
    val resource: Resource,
    val has_limit:Int,
    val limit_number:Int
)  {

    /**
     * Scores are held as Double, while question_id and record_duration are Int.
     */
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

    /**
     * Elements of items are nullable, so code that reads them must handle null entries.
     */
    data class Question(
        val caption: String,
        val category: String,
        val items: List<Int?>,
        val question_id: Int
    )

    /**
     * Resource details, including a zip file URL and a root_path, all kept as plain values.
     */
    data class Resource(
        val resource_code: String,
        val resource_id: Int,
        val resource_level: Int,
        val resource_magicalgo: String,
        val resource_title: String,
        val resource_version: Int,
        val resource_zip_file_url: String,
        val root_path: String
    )
}
