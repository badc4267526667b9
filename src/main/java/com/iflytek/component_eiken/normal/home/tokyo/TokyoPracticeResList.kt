/*
 * Describes a nested practice listing as plain data: chapters hold units, and each unit carries
 * its completion, star, rate and progress fields plus its resource items.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.component_eiken.normal.api.EikenResItem

data class TokyoPracticeResList(
    val items: List<Item>
) {
    data class Item(
        val chap_id: Int,
        val chap_pic1: String,
        val chap_title: String,
        val unit_items: List<UnitItem>
    ) {
        data class UnitItem(
            val is_completed: Int,
            val res_items: List<EikenResItem>?,
            val star_level: Int,
            val unit_id: Int,
            val unit_progress: String,
            val unit_rate: Int,
            val unit_title: String,
            val unit_type: Int
        )
    }
}
