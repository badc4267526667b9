/*
 * Holds a history as a list of seasons; each season keeps its begin and end dates as strings, plus
 * its score, word count and study days.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleHistoryModel(
    val itemList: List<SeasonInfo>
) {

    data class SeasonInfo(
        val seasonId: Int,
        val seasonName: String,
        val seasonAlias: String,
        val seasonBeginDate: String,
        val seasonEndDate: String,
        val seasonNumber: Int,
        val seasonScore: Int,
        val seasonExplain: String,
        val wordCount: Int,
        val studyDays: Int
    )
}
