/*
 * Models the response of the "复述句子" (sentence repeat) endpoint: an envelope with code,
 * current_index and guid, plus a mutable list of Item records, one per sentence. No field has a
 * default value, so every one must be given when an instance is built.
 */
package com.iflytek.component_textbook.normal.subject.sentence

/**
 * # "复述句子" 接口数据类。
 */
data class SentencePracticeApiEntity(
    var code: String,
    var current_index: Int,
    var guid: String,
    var items: MutableList<Item>
) {
    /**
     * Only recognize_text is nullable; every other field must hold a value.
     */
    data class Item(
        var accuracy_score: Double,
        var audio_file: String,
        var best_score: Double,
        var category: String,
        var cefr_lv: String,
        var evaluate_html: String,
        var evaluate_text: String,
        var fluency_score: Double,
        var index: Int,
        var integrity_score: Double,
        var is_collected: Boolean,
        var learn_count: Int,
        var mean: String,
        var practiced: Boolean,
        var recognize_text: String?,
        var record_file: String,
        var record_max_time: Int,
        var screen_text: String,
        var study_report: String,
        var total_score: Double
    )
}
