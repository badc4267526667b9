/*
 * Holds display-ready photo items with total, explanation and error text; items may be null.
 */
package com.iflytek.component_main.usersetting.usercard

data class UserCardPhotoEntity(
    val itemList: List<UserCardPhotoItemEntity>?,
    val total: Int = 0,
    val explanationText: String = "",
    val errorMsg: String = ""
)
