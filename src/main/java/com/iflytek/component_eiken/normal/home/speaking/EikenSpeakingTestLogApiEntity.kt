/*
 * Holds one speaking test log as plain mutable data: per-question answers, a finished flag, the
 * package and resource used, and an overall score.
 */
package com.iflytek.component_eiken.normal.home.speaking

/**
 * answers is the only nullable property, so callers must handle null as well as an empty list.
 */
data class EikenSpeakingTestLogApiEntity(
    var answers: List<Answer>?,
    var is_finished: Int,
    var `package`: Package,
    var resource: Resource,
    var total_score: Double
) {
    /**
     * One scored answer, matched to its question by question_id, with accuracy, fluency and
     * integrity scores beside its own total_score.
     */
    data class Answer(
        var accuracy_score: Double,
        var choose: String,
        var evaluate_html: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var practiced: Int,
        var question_id: Int,
        var record_duration: Int,
        var sound_file: String,
        var study_report: String,
        var total_score: Double
    )

    /**
     * Identifies the content package by code, id, version and zip file URL.
     */
    data class Package(
        var package_code: String,
        var package_id: Int,
        var package_version: Int,
        var package_zip_file_url: String
    )

    /**
     * Describes the test resource, including its level, version, zip URL and root_path.
     */
    data class Resource(
        var resource_code: String,
        var resource_id: Int,
        var resource_level: Int,
        var resource_magicalgo: String,
        var resource_title: String,
        var resource_version: Int,
        var resource_zip_file_url: String,
        var root_path: String
    )
}
