/*
 * Wraps a list of encourage items, each with a numeric value, an id and a title.
 */
package com.iflytek.library_business.entity

data class TeacherEncourageApiEntity(
    val items: List<Item>
) {
    data class Item(
        val encourage: Int,
        val encourage_id: Int,
        val encourage_title: String
    )
}
