/*
 * Mutable data classes holding a code and a list of items, each with audio, text, category and
 * index fields.
 */
package com.iflytek.component_skillup.skillup.passage

data class SuPassageFileJsonEntity(
    var code: String,
    var items: List<Item>
) {

    /**
     * Only question_description and record_max_time may be omitted by callers, defaulting to null
     * and 0.
     */
    data class Item(
        var audio_file: String,
        var category: String,
        var evaluate_ppr: String,
        var evaluate_text: String,
        var index: Int,
        var mean: String,
        var screen_text: String,
        var `title`: String,
        var question_description: String? = null,
        var record_max_time: Int = 0,
    )
}
