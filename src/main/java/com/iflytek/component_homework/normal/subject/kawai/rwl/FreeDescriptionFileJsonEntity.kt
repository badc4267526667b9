/*
 * Models a list of items, each with audio, text, an index, samples, subtitles, a topic and an
 * optional screen picture.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class  FreeDescriptionFileJsonEntity(
    val items: List<Item>
) {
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
     * Pairs content with content_jp.
     */
    data class Sample(
        val content: String,
        val content_jp: String
    )
}
