/*
 * Models a dialog practice log as plain data classes: a record with a code, a current index and a
 * list of items, each holding scores, on-screen texts, file references and practice counters.
 */
package com.iflytek.component_skillup.skillup.dialog

data class SuDialogPracticeLogEntity(
    var code: String,
    var current_index: Int,
    var items: List<Item>
) {
    /**
     * Every property is a non-null var, so equals, hashCode and copy cover all fields and values
     * can change after construction.
     */
    data class Item(
        var accuracy_score: Double,
        var audio_file: String,
        var best_score: Double,
        var cefr_lv: String,
        var evaluate_html: String,
        var evaluate_text: String,
        var evaluate_type: String,
        var fluency_score: Double,
        var index: Int,
        var integrity_score: Double,
        var learn_count: Int,
        var picture: String,
        var practiced: Int,
        var question_id: Int,
        var record_file: String,
        var record_max_time: Int,
        var screen_en_text: String,
        var screen_jp_text: String,
        var speaker: String,
        var study_report: String,
        var total_score: Double
    )
}
