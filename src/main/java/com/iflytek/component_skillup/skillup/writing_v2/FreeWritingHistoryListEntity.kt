/*
 * Holds one page of items plus current and last page numbers and a total; the list and each entry
 * may be null.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingHistoryListEntity(
    val current_page: Int?,
    val items: List<Item?>?,
    val last_page: Int?,
    val total: Int?
) {
    data class Item(
        val created_at: String?,
        val log_id: Int?,
        val resource_id: Int?,
        val title: String?
    )
}
