/*
 * Holds the current card's help text, photo URL and the two chosen titles.
 */
package com.iflytek.component_main.usersetting.usercard

data class UserCardCurrentEntity(
    val help_tips: String,
    val photo: String,
    val title1: String,
    val title2: String
)
