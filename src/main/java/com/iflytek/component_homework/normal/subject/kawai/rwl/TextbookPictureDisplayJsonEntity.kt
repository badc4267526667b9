/*
 * Plain data holder for a list of items, each with content, index and type.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class TextbookPictureDisplayJsonEntity(
    val items: List<Item>
) {
    data class Item(
        val content: String,
        val index: Int,
        val type: String
    )
}
