/*
 * Holds a user's avatar, nickname and level with optional upgrade notes; every field, nested ones
 * included, may be null.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKTypeIntroductionEntity(
    val avatar: String?,
    val level_id: Int?,
    val level_name: String?,
    val nickname: String?,
    val upgrade_notes: UpgradeNotes?
) {
    data class UpgradeNotes(
        val content: String?,
        val title: String?
    )
}
