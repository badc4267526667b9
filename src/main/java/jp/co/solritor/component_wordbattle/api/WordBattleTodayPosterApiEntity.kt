/*
 * Holds today's poster response: player avatar, id and name, and poster title, image and English
 * and Japanese text, all nullable.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleTodayPosterApiEntity(
    val player_info: PlayerInfo?,
    val poster_info:PosterInfo?,
) {
    data class PlayerInfo(
        val avatar:String?,
        val player_id:Int?,
        val player_name:String?,
    )

    data class PosterInfo(
        val EnContent:String?,
        val JpContent:String?,
        val image:String?,
        val title:String?,
    )
}
