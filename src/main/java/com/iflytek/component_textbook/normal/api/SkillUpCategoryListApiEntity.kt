/*
 * Lists skill-up category levels, each with a nullable id and name.
 */
package com.iflytek.component_textbook.normal.api

data class SkillUpCategoryListApiEntity(
        val items: List<Item>?
) {
    data class Item(
            val level_id: Int?,
            val level_name: String?
    )
}
