/*
 * Holds a school ranking: a list of Item entries, a MyRanking entry, the school name and update
 * time, all nullable.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleSchoolRankApiEntity(
    val items: List<Item>?,
    val my_ranking:MyRanking?,
    val school_name:String?,
    val update_time: String?,
) {
    data class Item(
        val avatar: String?,
        val number: Int?,
        val player_id: Int?,
        val player_name: String?,
        val score: Int?
    )

    /**
     * Has the same fields as Item yet is a separate type, so neither converts to the other.
     */
    data class MyRanking(
        val avatar: String?,
        val number: Int?,
        val player_id: Int?,
        val player_name: String?,
        val score: Int?
    )
}
