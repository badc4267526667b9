/*
 * Mutable data classes hold one question: a list of items, a description string and a nested
 * result tip, with equality and copy generated from these properties.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class PassageShadowFollowFileJsonEntity(
    var items: List<Item>,
    var question_description: String,
    var result_tip: ResultTip
) {
    /**
     * Each item pairs evaluate text and type with two screen texts, an audio file string, an index
     * and an integer record_max_time.
     */
    data class Item(
        var audio_file: String,
        var evaluate_text: String,
        var evaluate_type: String,
        var index: Int,
        var record_max_time: Int,
        var screen_text: String,
        var screen_text_jp: String
    )

    data class ResultTip(
        var content: String,
        var type: String
    )
}
