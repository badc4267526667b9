/*
 * Holds a code string and a list of Item records, each made of non-null text fields plus one
 * integer index; neither class has any logic.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuNarrationFileJsonEntity(
    var code: String,
    var items: List<Item>
) {
    /**
     * As a data class, Item compares and copies by all fifteen of its constructor properties.
     */
    data class Item(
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
        var screen_jp: String,
        var screen_text: String,
        var text_jp: String,
        var title: String,
        var type: String
    )
}
