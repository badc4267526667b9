/*
 * Holds a player's profile as three nullable groups (badge, player and season details), each a
 * data class whose every field may also be null, so readers must null-check each value.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleMyProfileApiEntity(
    val badge_info: BadgeInfo?,
    val player_info: PlayerInfo?,
    val season_info: SeasonInfo?
) {
    /**
     * Fight score is held as a String, while star is an Int.
     */
    data class BadgeInfo(
        val badge_id: Int?,
        val badge_name: String?,
        val fight_score: String?,
        val image: String?,
        val star: Int?
    )

    /**
     * Score, power and sign score are separate Ints, and nothing here links them.
     */
    data class PlayerInfo(
        val avatar: String?,
        val have_fought_today: Boolean?,
        val invite_code: String?,
        val is_new_player: Boolean?,
        val keep_days: Int?,
        val player_id: Int?,
        val player_name: String?,
        val power: Int?,
        val score: Int?,
        val sign_score: Int?,
        val star: Int?,
        val word_count: Int?
    )

    /**
     * Begin and end dates are plain strings, not parsed dates.
     */
    data class SeasonInfo(
        val alias: String?,
        val begin_date: String?,
        val end_date: String?,
        val explain: String?,
        val in_the_season: Boolean?,
        val season_id: Int?,
        val season_name: String?
    )
}
