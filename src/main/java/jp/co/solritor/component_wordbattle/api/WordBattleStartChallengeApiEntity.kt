/*
 * Response body for starting a challenge; its battle code may be null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleStartChallengeApiEntity(
    val battle_code:String?
)
