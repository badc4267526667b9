/*
 * Holds a list of Item records, each carrying one entry's audio, texts, index and optional display
 * settings.
 */
package com.iflytek.component_homework.normal.subject.process

data class EikenSentenceFileJsonEntity(
    var items: List<Item>
) {
    data class Item(
        var audio_file: String,
        var category: String,
        var evaluate_text: String,
        var index: Int,
        var ipa: String?,
        var mean: String,
        var record_max_time: Int = 0,
        var question_description: String? = null,
        val screen_pic: String? = "",
        var screen_text: String,
        var short_phrase: Int? = null
    )
}
