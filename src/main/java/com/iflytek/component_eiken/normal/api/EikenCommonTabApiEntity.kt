/*
 * Holds the API's tab items, and every field, the list included, may be null.
 */
package com.iflytek.component_eiken.normal.api

data class EikenCommonTabApiEntity(
    val items: List<Item>?
) {
    data class Item(
        val eiken_id: Int?, //关联的英检级别
        val eiken_title: String?,
        val percent_rate: Int?
    )
}
