/*
 * Parsed picture JSON content: indexed items, each with content and type.
 */
package com.iflytek.component_textbook.normal.subject.picture

data class PicJsonFileEntity(
    val items: List<Item>
) {
    data class Item(
        val content: String,
        val index: Int,
        val type: String
    )
}
