/*
 * Paged log of point earnings: each Item groups one day's Rows, and each Row carries a title, a
 * time and a profit. The items list may be null.
 */
package com.iflytek.elst.component_point.api

data class MissionDetailLogEntity(
    val current_page: Int,
    val items: List<Item>?,
    val last_page: Int,
    val per_page: Int,
    val total: Int,
    val total_integral: Int
) {
    data class Item(
        val daily: String,
        val rows: List<Row>
    ) {
        data class Row(
            val created_at: String,
            val profit: Int,
            val title: String
        )
    }
}
