/*
 * Wraps a list of study items with audio, text, index and play time fields. Only syllable,
 * question_description and short_phrase are nullable, and the last two default to null.
 */
package com.iflytek.component_skillup.skillup.phonogram

data class SuPhonogramStudyFileJsonEntity(
    var items: List<Item>
) {
    data class Item(
        var ai_content: String,
        var ai_type: String,
        var audio: String,
        var index: Int,
        var name: String,
        var playtime: Int,
        var syllable: String?,
        var translate: String,
        var type: String,
        var question_description: String? = null,
        var value: String,
        var short_phrase: Int? = null
    )
}
