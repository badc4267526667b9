/*
 * Holds one practice record as mutable data: a code, a guid, the current index, a completion flag
 * and a list of per-question results, with no logic beyond the data class members.
 */
package com.iflytek.component_cefrj.ui.practice

data class CjMapCommonPracticeEntity(
    var code: String,
    var current_index: Int,
    var guid: String,
    var is_completed: Int,
    var items: List<ItemsBean>
) {
    /**
     * One question's result; short_phrase defaults to null, so callers may omit it.
     */
    data class ItemsBean(
        var question_id: Int,
        val is_collected: Int,
        var sound_file: String,
        var evaluate_html: String,
        var accuracy_score: Double,
        var fluency_score: Double,
        var integrity_score: Double,
        var study_report: String,
        var answer_result: String,
        var total_score: Double,
        var practiced: Int,
        var short_phrase: Int? = null,
    )
}
