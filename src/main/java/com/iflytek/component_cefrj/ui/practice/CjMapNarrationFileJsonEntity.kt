/*
 * Holds a narration set, made of a code and a list of items. Each item carries the texts, audio
 * file name, type and recording time limit for one prompt.
 */
package com.iflytek.component_cefrj.ui.practice

data class CjMapNarrationFileJsonEntity (
    var code: String,
    var items: List<Item>,
) {
    /**
     * Only screen_jp is nullable and no field has a default, so every other value must be supplied
     * when building an Item.
     */
    data class Item constructor(
        var audio_file: String,
        var before_text: String,
        var category: String,
        var content: String,
        var content_jp: String,
        var evaluate_ppr: String,
        var index: Int,
        var info: String,
        var instruction: String,
        var instruction_jp: String,
        var screen_jp: String?,
        var screen_text: String,
        var text_jp: String,
        var title: String,
        var type: String,
        var question_description: String,
        var record_max_time: Int
    )
}
