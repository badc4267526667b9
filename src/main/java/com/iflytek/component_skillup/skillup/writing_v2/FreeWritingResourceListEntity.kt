/*
 * Holds one page of a topic list with paging counters, all nullable.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingResourceListEntity(
    val current_page: Int?,
    val items: List<Item>?,
    val last_page: Int?,
    val total: Int?
) {
    /**
     * Each list entry keeps only the topic id and title.
     */
    data class Item(
        val resource_id: Int?,
        val title: String?
    )
}
