/*
 * A category list in which the list and every item field may be null.
 */
package com.iflytek.component_textbook.normal.api

data class TextbookCategoryListApiEntity(
    val items: List<Item>?
) {
    data class Item(
        val category_id: Int?,
        val category_name: String?,
        val is_grammar: Boolean?
    )
}
