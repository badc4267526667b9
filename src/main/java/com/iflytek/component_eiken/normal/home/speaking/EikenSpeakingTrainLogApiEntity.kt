/*
 * Holds one speaking-practice log record parsed from JSON by Gson: a scored learner result plus
 * the package, question and resource it belongs to. Gson matches keys to field names, so each
 * snake_case property must equal its JSON key, except result, which is read from learn_result.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.google.gson.annotations.SerializedName

/**
 * The package property is backquoted because package is a Kotlin keyword, and its field name still
 * matches the JSON key package.
 */
data class EikenSpeakingTrainLogApiEntity(

    @SerializedName("learn_result")
    var result: LearnResult,
    var `package`: `Package`,
    var question: Question,
    var resource: Resource
) {
    data class LearnResult(
        var accuracy_score: Double,
        var choose: String,
        var evaluate_html: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var question_id: Int,
        var record_duration: Int,
        var sound_file: String,
        var study_report: String,
        var total_score: Double
    )

    data class Package(
        var package_code: String,
        var package_id: Int,
        var package_version: Int,
        var package_zip_file_url: String
    )

    data class Question(
        var caption: String,
        var category: String,
        var items: List<Int>,
        var question_id: Int
    )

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
