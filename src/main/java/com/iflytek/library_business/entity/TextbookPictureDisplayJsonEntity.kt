/*
 * Wraps a list of display items, each with content, an index and a type string.
 */
package com.iflytek.library_business.entity

data class TextbookPictureDisplayJsonEntity(
    val items: List<Item>
) {
    data class Item(
        val content: String,
        val index: Int,
        val type: String
    )
}
