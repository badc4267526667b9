/*
 * Holds a read-only list of free-description items, each with audio, content, topic, subtitles, an
 * optional picture and its own samples.
 */
package com.iflytek.component_eiken.normal.subject

data class FreeDescriptionFileJsonEntity(
    val items: List<Item>
) {

    /**
     * screen_pic is the only field here that may be null.
     */
    data class Item(
        val audio_file: String,
        val content: String,
        val index: Int,
        val samples: List<Sample>,
        val screen_pic: String?,
        val subtitle_original: String,
        val subtitle_translate: String,
        val topic: String
    )

    /**
     * Each sample holds two non-null content strings.
     */
    data class Sample(
        val content: String,
        val content_jp: String
    )
}
