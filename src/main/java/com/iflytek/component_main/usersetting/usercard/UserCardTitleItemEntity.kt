/*
 * One title entry; only isNewTitle and selectType are var, so just those can change after
 * construction.
 */
package com.iflytek.component_main.usersetting.usercard

data class UserCardTitleItemEntity(
    val titleId: Int,
    val titleName: String,
    val titleType: Int,
    var isNewTitle: Boolean,
    val unlockDesc: String = "",
    var selectType: TitleSelectType = TitleSelectType.UnSelect,
    val addUnSelectMask: Boolean = false
)
