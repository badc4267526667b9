/*
 * Holds one page of pushed messages: the page numbers, the page size, the total count and the
 * items on that page.
 */
package com.iflytek.component_main.msg

data class PushMsgApiEntity(
    val current_page: Int,
    val items: List<Item>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Item(
        val class_id: Int,
        val content: String,
        val homework_id: Int,
        val id: String,
        val message_id: Int,
        val publish_at: String,
        val title: String,
        val type: String,
        val view_status: Int,
        val plan_id: Int?,
        val plan_name: String?
    )
}
