/*
 * Holds a score and its log Items, with every field nullable; Item number is a String, unlike the
 * Int numbers elsewhere.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleScoreLogApiEntity(
    val items: List<Item>?,
    val score: Int?
) {
    data class Item(
        val content: String?,
        val number: String?,
        val time: String?
    )
}
