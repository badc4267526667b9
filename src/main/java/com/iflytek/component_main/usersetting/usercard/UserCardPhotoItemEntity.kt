/*
 * One selectable photo: id, name, image URL, type and optional unlock text.
 */
package com.iflytek.component_main.usersetting.usercard

data class UserCardPhotoItemEntity(
    val photoId: Int,
    val photoName: String,
    val photoUrl: String,
    val photoType: Int,
    val unlockDesc: String = ""
)
