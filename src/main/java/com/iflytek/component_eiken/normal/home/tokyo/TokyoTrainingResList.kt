/*
 * Holds a two-level list, chapters that each contain units, where a unit may also carry resource
 * items and test settings.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.component_eiken.normal.api.EikenResItem

data class TokyoTrainingResList(
    val items: List<Item>
) {
    data class Item(
        val chap_id: Int,
        val chap_progress: String,
        val chap_rate: Int,
        val chap_title: String,
        val unit_items: List<UnitItem>
    ) {
        /**
         * is_test, test_seconds and res_items may be null, so readers must handle their absence;
         * progress is text while rate is an integer.
         */
        data class UnitItem(
            val is_test: Boolean?,
            val test_seconds: Int?,
            val res_items: List<EikenResItem>?,
            val unit_id: Int,
            val unit_progress: String,
            val unit_rate: Int,
            val unit_title: String
        )
    }
}
