/*
 * Response body of the friend-assist POST; message may be null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleAssistFriendApiEntity(
    val message: String?
)
