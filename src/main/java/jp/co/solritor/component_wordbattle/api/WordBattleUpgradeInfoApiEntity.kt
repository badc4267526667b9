/*
 * Raw medal items, where the list and every field may be null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleUpgradeInfoApiEntity(
  val items: List<Item>?
) {
  data class Item(
    val image: String?,
    val level: Int?,
    val medal_id: Int?,
    val medal_name: String?,
    val new_level: Int?
  )
}
