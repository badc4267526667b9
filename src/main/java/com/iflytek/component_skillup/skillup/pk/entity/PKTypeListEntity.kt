/*
 * Lists titles with their type_id; the list and each item may be null.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKTypeListEntity(
    val items: List<Item?>?
) {
    data class Item(
        val title: String?,
        val type_id: Int?
    )
}
