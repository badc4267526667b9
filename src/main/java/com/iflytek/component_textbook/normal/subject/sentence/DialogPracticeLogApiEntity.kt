/*
 * Holds a response as plain mutable data: a top-level code, current_index and guid plus a list of
 * Item records, with no logic beyond the equality, copy and toString members Kotlin generates for
 * data classes.
 */
package com.iflytek.component_textbook.normal.subject.sentence

/**
 * 口语练习-返回结果
 */
data class DialogPracticeLogApiEntity(
    var code: String,
    var current_index: Int,
    var items: List<Item>,
    var guid: String
) {
    /**
     * Each Item keeps its scores as Double and its counters and flags, such as practiced and
     * is_collected, as Int.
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
        var total_score: Double,
        var is_collected: Int
    )
}
