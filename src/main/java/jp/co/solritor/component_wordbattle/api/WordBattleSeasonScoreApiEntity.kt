/*
 * Holds a list of season Items, each with a name, begin and end dates, score and counts; the list
 * and every field may be null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleSeasonScoreApiEntity(
    val items: List<Item>?,
) {
    data class Item(
        val alias: String?,
        val begin_date: String?,
        val end_date: String?,
        val explain: String?,
        val number: Int?,
        val score: Int?,
        val season_id: Int?,
        val season_name: String?,
        val study_days: Int?,
        val word_count: Int?
    )
}
