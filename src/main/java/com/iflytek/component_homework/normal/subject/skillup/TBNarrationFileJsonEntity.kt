/*
 * Holds a code string and a list of flat item records; as data classes, both get value equality
 * and copy, and every property is mutable.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class TBNarrationFileJsonEntity(
    var code: String,
    var items: List<Item>,
) {
    /**
     * Only question_description and screen_pic are nullable, and both default to null, so
     * constructor calls may leave them out; every other field must be given.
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
        var question_description: String? = null,
        var record_max_time: Int,
        var screen_jp: String,
        var screen_text: String,
        var text_jp: String,
        var title: String,
        var type: String,
        var screen_pic: String? = null,
    )
}
