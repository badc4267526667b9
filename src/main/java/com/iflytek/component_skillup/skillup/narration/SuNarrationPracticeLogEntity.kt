/*
 * Holds a log record as plain mutable data: an outer record of progress fields plus a list of Item
 * records, with no behaviour beyond the equals, hashCode, toString and copy that Kotlin generates
 * for data classes.
 */
package com.iflytek.component_skillup.skillup.narration

/**
 * Every property is a var, so equals and hashCode follow current values; mutating an instance held
 * in a hash-based set or map can hide it from lookups.
 */
data class SuNarrationPracticeLogEntity(
    var code: String,
    var current_index: Int,
    var guid: String,
    var is_completed: Int,
    var items: List<Item>,
    var root_path: String
) {
    /**
     * Item equality compares all properties, including each Double score, so a copy with one
     * changed field is unequal.
     */
    data class Item(
        var accuracy_score: Double,
        var audio_file: String,
        var before_text: String,
        var best_score: Double,
        var category: String,
        var content: String,
        var content_jp: String,
        var evaluate_html: String,
        var evaluate_ppr: String,
        var fluency_score: Double,
        var index: Int,
        var info: String,
        var instruction: String,
        var instruction_jp: String,
        var integrity_score: Double,
        var learn_count: Int,
        var practiced: Int,
        var question_id: Int,
        var record_file: String,
        var screen_jp: String,
        var screen_text: String,
        var study_report: String,
        var text_jp: String,
        var title: String,
        var total_score: Double,
        var type: String
    )
}
