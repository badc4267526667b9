/*
 * Holds one reading passage as plain data: a whole-text block plus a list of per-line items, each
 * with audio file, evaluation text and type, recording limit and screen texts.
 */
package com.iflytek.sinewave.reader

/**
 * question_description is the only var and the only field with a default, so it may be omitted or
 * set later.
 */
data class PassageFileJsonEntity(
    var question_description: String? = null,
    val full_text: FullText,
    val items: List<Item>
){
    data class FullText(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String,
        val title: String
    )
    /**
     * Item repeats FullText's fields except title and adds index and line; nothing here checks
     * their order or range.
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val line: Int,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String
    )
}
