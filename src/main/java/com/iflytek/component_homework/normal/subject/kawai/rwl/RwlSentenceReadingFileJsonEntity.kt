/*
 * Plain data holder wrapping a list of Item records; three Item fields are var, so callers may
 * change them after construction.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class RwlSentenceReadingFileJsonEntity(
    val items: List<Item>
) {
    /**
     * Only question_description, screen_pic and short_phrase have defaults, so those three may be
     * omitted when building an Item.
     */
    data class Item(
        val audio_file: String,
        val category: String,
        val evaluate_text: String,
        val index: Int,
        val mean: String,
        val record_max_time: Int,
        var question_description: String? = "",
        val screen_pic: String? = "",
        var screen_text: String,
        var short_phrase: Int? = null
    )
}
