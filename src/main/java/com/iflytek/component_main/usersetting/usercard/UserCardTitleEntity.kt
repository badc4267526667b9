/*
 * Holds a nullable title list with popup flag, total, explanation and error text; only itemList
 * lacks a default.
 */
package com.iflytek.component_main.usersetting.usercard

data class UserCardTitleEntity(
    val itemList: List<UserCardTitleItemEntity>?,
    val isPopup: Boolean = false,
    val total: Int = 0,
    val explanationText: String = "",
    val errorMsg: String = ""
)
