/*
 * Describes a word battle invite player by avatar, id and name, each nullable.
 */
package com.iflytek.library_business.entity

data class WordBattleInviteInfo(
    val avatar: String?,
    val player_id: Int?,
    val player_name: String?
)
