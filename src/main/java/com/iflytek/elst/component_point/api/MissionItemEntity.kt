/*
 * Holds a nullable list of mission items, each with a title, profit, status, button text and
 * module.
 */
package com.iflytek.elst.component_point.api

data class MissionItemEntity(
    val items: List<Item>?
) {
    data class Item(
        val btn_text: String,
        val mission_id: Int,
        val profit: Int,
        val status: Int,
        val title: String,
        val module: String
    )
}
