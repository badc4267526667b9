/*
 * Models a favorites response: a button label plus a nullable list of items.
 */
package com.iflytek.component_main.api

data class HomeUserFavoriteApiEntity(
    val btn_text: String?,
    val items: List<Item>?,
) {
    /**
     * Each item field is nullable and has no default value.
     */
    data class Item(
        val code: String?,
        val id: Int?,
        val image: String?,
        val intro: String?,
        val is_recommend: Boolean?,         // 是否推荐
        val name: String?,
    )
}
