/*
 * Free-writing type list in which every field, including the list itself, is nullable, so callers
 * must null-check.
 */
package com.iflytek.component_skillup.api

data class FreeWritingTypeListEntity(
    val items: List<Item>?
) {
    data class Item(
        val class_id: Int?,
        val class_title: String?,
        val icon_url: String?,
        val model_id: Int?
    )
}
