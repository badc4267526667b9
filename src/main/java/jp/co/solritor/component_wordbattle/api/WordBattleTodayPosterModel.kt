/*
 * Pairs a player's identity and avatar with a poster whose text comes in both English and
 * Japanese.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleTodayPosterModel(
  val playerInfo: PlayerInfo,
  val posterInfo: PosterInfo
) {
  data class PlayerInfo(
    val playerId: Int,
    val playerName: String,
    val playerAvatar: String
  )
  
  data class PosterInfo(
    val posterTitle: String,
    val posterImage: String,
    val posterContentEn: String,
    val posterContentJp: String
  )
}
