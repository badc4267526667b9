/*
 * Medal list in which the list itself and every item field may be null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleMedalsApiEntity(
    val items: List<Item>?
) {
    data class Item(
        val image: String?,
        val level: String?,
        val medal_id: Int?,
        val medal_name: String?
    )
}
