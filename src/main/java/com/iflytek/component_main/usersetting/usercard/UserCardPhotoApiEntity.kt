/*
 * Holds one page of photo results: paging counters, a help text and items each carrying an id,
 * title, image URL, card type and unlock flag.
 */
package com.iflytek.component_main.usersetting.usercard

data class UserCardPhotoApiEntity(
    val current_page: Int,
    val help_tips: String,
    val items: List<Item>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
){
    data class Item(
        val card_type: Int,
        val id: Int,
        val is_unlock: Int,
        val photo_url: String,
        val title: String,
        val unlock_explain: String
    )
}
