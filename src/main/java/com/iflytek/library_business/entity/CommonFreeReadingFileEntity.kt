/*
 * Immutable data for a free-reading exercise: a non-null list of items, each with its audio, texts
 * and maximum recording time.
 */
package com.iflytek.library_business.entity

data class CommonFreeReadingFileEntity(
    val items: List<Item>
) {
    data class Item(
        val audio_file: String,
        val category: String,
        val evaluate_text: String,
        val index: Int,
        val mean: String,
        val question_description: String,
        val record_max_time: Int,
        val screen_text: String
    )
}
