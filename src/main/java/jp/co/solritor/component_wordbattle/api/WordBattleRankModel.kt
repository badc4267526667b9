/*
 * Holds a school's ranking: an update time, a separate own-rank entry and the full list, all
 * non-null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleRankModel(
    val schoolName: String,
    val updateTime: String,
    val myRankInfo: RankInfo,
    val rankList: List<RankInfo>
) {
    data class RankInfo(
        val number: Int,
        val playerId: Int,
        val playerName: String,
        val playerAvatar: String,
        val playerScore: Int
    )
}
