/*
 * Holds a nullable list of items, each with a nullable default flag, id and name.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKCerfJLevelListEntity(
    val items: List<Item>?
) {
    data class Item(
        val is_default: Boolean?,
        val level_id: Int?,
        val level_name: String?
    )
}
