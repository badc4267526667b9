/*
 * Pairs a word list with a meaning list and a round time; each item's status is a var, so it
 * changes in place.
 */
package jp.co.solritor.component_wordbattle.api

/*
单词/释义 列表
 */
data class WordBattleMatchModel constructor(
    val textList: List<Item>,
    val meanList : List<Item>,
    val roundTime: Int
) {
    data class Item constructor(
        val index: Int = 0,
        val content: String = "",
        var status: WordBattleMatchStatus = WordBattleMatchStatus.Unselected
    )
}
