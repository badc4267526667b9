/*
 * Mirrors one paged response of card titles: page numbers, page size, total, popup flag, help tips
 * and the items.
 */
package com.iflytek.component_main.usersetting.usercard

data class UserCardTitleApiEntity(
    val current_page: Int,
    val help_tips: String,
    val is_popup: Int,
    val items: List<Item>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Flags such as is_new, is_selected and is_unlock are held as Int, not Boolean.
     */
    data class Item(
        val card_type: Int,
        val id: Int,
        val is_new: Int,
        val is_selected: Int,
        val is_unlock: Int,
        val title: String,
        val unlock_explain: String,
    )
}
