/*
 * Holds a player's profile as one immutable value built from three nested data classes for player,
 * rank and season details; they only carry fields, so equality and copying come from the data
 * class rules.
 */
package jp.co.solritor.component_wordbattle.api

/**
 * 个人信息
 * 段位信息
 * 赛季信息
 */
data class WordBattleMyProfileModel(
    val playerInfo: PlayerInfo,
    val rankInfo: RankInfo,
    val seasonInfo: SeasonInfo
) {
    data class PlayerInfo(
        val playerId: Int,
        val playerName: String,
        val playerAvatar: String,
        val playerSignScore: Int,
        val playerScore: Int,
        val playerStar: Int,
        val playerWordCount: Int,
        val playerPower: Int,
        val playerKeepDays: Int,
        val playerInviteCode: String,
        val isNewPlayer: Boolean,
        val haveFoughtToday: Boolean
    )

    /**
     * lastRankId and lastRankStar default to null, so a RankInfo can be built without them.
     */
    data class RankInfo(
        val rankId: Int,
        val rankName: String,
        val rankStar: Int,
        val rankImage: String,
        val displayText: String,
        val lastRankId: Int? = null,
        val lastRankStar: Int? = null
    )

    /**
     * The begin and end dates are kept as plain strings, and inTheSeason is a separate flag that
     * nothing here computes from them.
     */
    data class SeasonInfo(
        val seasonId: Int,
        val seasonName: String,
        val seasonAlias: String,
        val seasonBeginDate: String,
        val seasonEndDate: String,
        val seasonExplain: String,
        val inTheSeason: Boolean
    )
}
