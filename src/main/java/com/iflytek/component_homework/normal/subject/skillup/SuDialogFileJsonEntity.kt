/*
 * Plain data classes describe a dialog: a code and title, plus lists of items and speakers, each
 * with its own nested type.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuDialogFileJsonEntity(
    var code: String,
    var items:List<Item>,
    var speakers:List<Speaker>,
    var title: String){
    /**
     * Each item holds evaluation text and type, a recording time limit, English and Japanese
     * screen text, and a speaker string.
     */
    data class Item(
        var audio_file: String,
        var evaluate_text: String,
        var evaluate_type: String,
        var index: Int,
        var picture: String,
        var record_max_time: Int,
        var screen_en_text: String,
        var screen_jp_text: String,
        var speaker: String
    )

    data class Speaker(
        var name: String,
        var picture: String,
        var type: String
    )
}
