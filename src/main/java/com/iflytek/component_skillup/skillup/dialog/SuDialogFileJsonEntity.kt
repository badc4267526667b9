/*
 * Describes a dialog by its code and title, with mutable lists of items and speakers.
 */
package com.iflytek.component_skillup.skillup.dialog

data class SuDialogFileJsonEntity(
    var code: String,
    var items: MutableList<Item>,
    var speakers: MutableList<Speaker>,
    var title: String,
) {
    /**
     * Only record_max_time (0), question_description and short_phrase (null) have defaults, so
     * every other field must be supplied.
     */
    data class Item(
        var audio_file: String,
        var evaluate_text: String,
        var evaluate_type: String,
        var index: Int,
        var picture: String,
        var record_max_time: Int = 0,
        var screen_en_text: String,
        var screen_jp_text: String,
        var question_description: String? = null,
        var speaker: String,
        var short_phrase: Int? = null,
    )

    data class Speaker(
        var name: String,
        var picture: String,
        var type: String,
    )
}
