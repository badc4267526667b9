/*
 * Models a coded list of items, each carrying audio file, texts, category, index and title fields.
 */
package com.iflytek.component_cefrj.ui.practice

data class CjMapPassageFileJsonEntity(
    var code: String,
    var items: List<Item>
) {
    /**
     * Every Item field must be supplied except record_max_time, which falls back to 0 when
     * omitted.
     */
    data class Item(
        var audio_file: String,
        var category: String,
        var question_description: String,
        var evaluate_ppr: String,
        var evaluate_text: String,
        var index: Int,
        var mean: String,
        var screen_text: String,
        var title: String,
        var record_max_time: Int = 0
    )
}
