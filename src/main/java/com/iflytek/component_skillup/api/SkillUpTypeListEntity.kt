/*
 * Holds an optional list of type items, and every item field is nullable and named in snake_case.
 */
package com.iflytek.component_skillup.api

data class SkillUpTypeListEntity(
    val items: List<Item>?
) {
    data class Item(
        val can_collected: Boolean?,
        val image: String?,
        val intro: String?,
        val is_collected: Boolean?,
        val type_id: Int?,
        val type_name: String?
    )
}
