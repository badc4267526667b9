/*
 * Models a mission message response in which the item list and each message body may be null.
 */
package com.iflytek.library_business.entity

data class MissionMessageApiEntity(
    val items: List<Item>?
) {
    data class Item (
        val message_body: String?,
        val message_title: String,
        val mission_id: Int,
        val mission_type: Int
    )
}
