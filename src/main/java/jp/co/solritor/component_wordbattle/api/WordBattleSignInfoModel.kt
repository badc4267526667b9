/*
 * Pairs one calendar day and its date text with its sign status.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleSignInfoModel(
    val dayOfMonth: Int,
    val dateString: String,
    val signStatus: WordBattleSignStatus,
)
