/*
 * Plain data holders for one dialog: a code, a title, mutable lists of items and speakers, and an
 * optional list of wait items, with no logic of their own.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbDialogFileJsonEntity(
    var code: String,
    var items: MutableList<Item>,
    var speakers: MutableList<Speaker>,
    var title: String,
    val wait_items: List<WaitItem>?
) {
    /**
     * record_max_time defaults to 0 and question_description to null, so both may be left out when
     * an item is built.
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
        var speaker: String,
        var question_description: String? = null,
    )

    data class Speaker(
        var name: String,
        var picture: String,
        var type: String
    )

    data class WaitItem(
        val after_index: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val seconds: Int,
        val type: String,
        val audio_file: String
    )
}
