/*
 * Models homepage notifications as a list of typed text items with extra data.
 */
package com.iflytek.library_business.entity

data class HomepageNotificationEntity(
    val itemList: List<Item>
) {
    data class Item(
        val content: String,
        val type: HomepageNotificationType,
        val extra: Extra
    )

    /**
     * Both ids default to 0, so Extra() needs no arguments.
     */
    data class Extra(
        val extraId: Int = 0,
        val extraType: Int = 0,
    )
}
