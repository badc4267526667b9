/*
 * Holds one test response as immutable values: an optional list of per-question answers, a
 * finished flag, package and resource descriptors, a total score, and a limit flag with its
 * number.
 */
package com.iflytek.component_homework.normal.subject.kawai

/**
 * Only answers may be null, so callers must handle null as well as an empty list; the two flags
 * are Ints, not Booleans.
 */
data class HwEikenTestApiEntity(

    val answers: List<Answer>?,

    val is_finished: Int,
    val `package`: Package,
    val resource: Resource,
    val total_score: Double,
    val has_limit: Int,
    val limit_number: Int

) {

    data class Answer(
        val accuracy_score: Double,
        val choose: String,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val question_id: Int,
        val record_duration: Int,
        val score: Double,
        val sound_file: String,
        val study_report: String,
        val total_score: Double
    )

    /**
     * The property holding this type is named package, a Kotlin keyword, so it needs backticks.
     */
    data class Package(
        val package_code: String,
        val package_id: Int,
        val package_version: Int,
        val package_zip_file_url: String
    )

    /**
     * Identifies the resource by code, id, level and version, alongside its zip URL and root path.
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
