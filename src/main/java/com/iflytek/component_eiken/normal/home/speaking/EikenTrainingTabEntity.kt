/*
 * Models training tabs as a three-level tree: each tab item holds chapters, and each chapter holds
 * units, with progress kept as strings at chapter and unit level.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenTrainingTabEntity(val items: List<Item>) {
    data class Item(
        val chap_items: List<ChapItem>,
        val eiken_id: Int,
        val eiken_title: String
    )

    data class ChapItem(
        val chap_progress: String,
        val chap_title: String,
        val chap_type: Int,
        val unit_items: List<UnitItem>
    )

    data class UnitItem(
        val unit_id: Int,
        val unit_progress: String,
        val unit_title: String
    )
}
