/*
 * Models one page of a paged sentence list: page counters and a total wrap the Item records, each
 * holding sentence texts, audio and sound file references, scores and integer flags.
 */
package com.iflytek.component_skillup.skillup.practicebook

data class SuCollectSentenceApiEntity(
    var current_page: Int,
    var items: List<Item>,
    var last_page: Int,
    var per_page: Int,
    var total: Int
) {
    /**
     * Only record_max_time has a default (0), so every other Item field must be passed at
     * construction.
     */
    data class Item(
        var accuracy_score: Double,
        var audio_file: String,
        var evaluate_html: String,
        var evaluate_text: String,
        var evaluate_type: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var is_collected: Int,
        var is_exercised: Int,
        var percent_score: Int,
        var question_index: Int,
        var record_max_time: Int = 0,
        var resource_code: String,
        var resource_id: Int,
        var screen_en_text: String,
        var screen_jp_text: String,
        var sentence_id: Int,
        var sound_file: String,
        var total_score: Double
    )
}
