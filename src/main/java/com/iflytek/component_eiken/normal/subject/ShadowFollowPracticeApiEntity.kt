/*
 * Holds a shadow-follow practice record: top-level progress and score fields, one FullText result
 * and a list of Item results, all as mutable non-null properties without defaults.
 */
package com.iflytek.component_eiken.normal.subject

data class ShadowFollowPracticeApiEntity(
    var current_index: Int,
    var full_text: FullText,
    var guid: String,
    var is_completed: Int,
    var items: List<Item>,
    var percent_score: Int,
    var practice_type: Int,
    var res_id: Int,
    var res_title: String
) {

    /**
     * FullText and Item declare the same eleven fields but are distinct types, so one cannot be
     * passed where the other is expected.
     */
    data class FullText(
        var accuracy_score: Double,
        var answer_result: String,
        var evaluate_html: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var is_collected: Int,
        var percent_score: Int,
        var practiced: Int,
        var question_id: Int,
        var sound_file: String,
        var study_report: String
    )

    /**
     * No parameter has a default, so every Item must be built with all eleven values.
     */
    data class Item(
        var accuracy_score: Double,
        var answer_result: String,
        var evaluate_html: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var is_collected: Int,
        var percent_score: Int,
        var practiced: Int,
        var question_id: Int,
        var sound_file: String,
        var study_report: String
    )
}
