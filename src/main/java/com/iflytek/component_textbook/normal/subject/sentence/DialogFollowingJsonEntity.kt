/*
 * Plain data holder pairing a list of Item entries and a question description with one ResultTip;
 * every property is a non-null var without defaults, so all must be supplied when constructing.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class DialogFollowingJsonEntity(
    var items: List<Item>,
    var question_description: String,
    var result_tip: ResultTip
) {
    /**
     * Each Item holds its own index and record_max_time as plain Ints; nothing here checks their
     * ranges or ordering against the list position.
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
