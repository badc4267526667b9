/*
 * Models a section list response whose items nest recursively through part_items, alongside a
 * show_mode string; every field is nullable.
 */
package com.iflytek.component_textbook.normal.api

/**
 * 教材目录共享类
 */
data class TextbookSectionListApiEntity(
    val items: List<Item>?,
    val show_mode: String?
) {
    data class Item(
        val is_completed: Boolean?,
        val part_items: List<Item>?,
        val percent_rate: Int?,
        val section_id: Int?,
        val section_name: String?
    )
}
