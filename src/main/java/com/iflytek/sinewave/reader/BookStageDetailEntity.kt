/*
 * Data class wrapping a list of nested Item records; only ebook_pic may be null.
 */
package com.iflytek.sinewave.reader

data class BookStageDetailEntity(
    val items: List<Item>
) {
    data class Item(
        val ebook_id: Int,
        val ebook_pic: String?,
        val ebook_title: String,
        val is_added: Int,
        val stage: String,
        val stage_color: String
    )
}
