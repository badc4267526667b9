/*
 * Holds a list of tab entries, each carrying an id, title and integer type.
 */
package com.iflytek.component_eiken.normal.home.tokyo

data class TokyoTabList(
    val items: List<Item>
) {
    data class Item(
        val dir_id: Int,
        val dir_title: String,
        val dir_type: Int
    )
}
