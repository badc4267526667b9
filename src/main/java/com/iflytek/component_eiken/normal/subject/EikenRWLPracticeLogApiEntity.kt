/*
 * Holds one practice log record: progress fields, an optional full-text result and an optional
 * list of per-question results. Both nested types share the same score, answer and recording
 * fields.
 */
package com.iflytek.component_eiken.normal.subject

/**
 * Only items has a default (null); full_text is nullable but must be passed. Callers must handle
 * either being absent.
 */
data class EikenRWLPracticeLogApiEntity(
    var current_index: Int,
    var full_text: FullText?,
    var guid: String,
    var is_completed: Int,
    val items: List<Item>? = null,
    var percent_score: Int,
    var practice_type: Int,
    var res_id: Int,
    var res_title: String
){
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
     * Unlike FullText, study_report may be null here, and best_score is a val, so it cannot be
     * reassigned after construction.
     */
    data class Item(
        var accuracy_score: Double,
        var answer_result: String,
        var evaluate_html: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var is_collected: Int,
        var percent_score: Int,
        var total_score: Double,
        var practiced: Int,
        var question_id: Int,
        var sound_file: String,
        var study_report: String?,
        val best_score: Double,
        var learn_count: Int
    )
}
