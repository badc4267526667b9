/*
 * Models a dialog file's content as two lists: items, each a spoken line with its audio, picture,
 * evaluation text, screen texts, time limit and speaker, and the speakers themselves, each with a
 * name, picture and type.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class DialogFileJsonEntity (
    val items: List<Item>,
    val speakers: List<Speaker>
) {
    data class Item (
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val picture: String,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val speaker: String
    )

    data class Speaker (
        val name: String,
        val picture: String,
        val type: String
    )
}
