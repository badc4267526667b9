/*
 * Immutable data classes hold a speaking interview's parsed contents: a code, screen text,
 * speakers, items and wait items, with no behavior or validation of their own.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenSpeakingInterviewFileJsonEntity(
    val code: String,
    val items: List<Item>,
    val screen_text: String,
    val speakers: List<Speaker>,
    val wait_items: List<WaitItem>
) {
    /**
     * Item.speaker is a plain String, so nothing here ties it to a Speaker.
     */
    data class Item(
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

    data class Speaker(
        val name: String,
        val picture: String,
        val type: String
    )

    /**
     * Unlike Item, a wait item has seconds but no speaker or picture.
     */
    data class WaitItem(
        val after_index: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val seconds: Int,
        val type: String,
        val audio_file: String,
    )
}
