/*
 * Models a response carrying only the user's nullable word power value.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleMyPowerApiEntity(
    val power: Int? // 用户单词体力值
)
