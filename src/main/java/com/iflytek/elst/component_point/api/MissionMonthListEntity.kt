/*
 * Plain list of key and value string pairs; items is non-null.
 */
package com.iflytek.elst.component_point.api

data class MissionMonthListEntity(
    val items: List<Item>
) {
    data class Item(
        val key: String,
        val value: String
    )
}
