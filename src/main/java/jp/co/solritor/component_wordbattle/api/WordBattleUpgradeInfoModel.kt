/*
 * Lists medal upgrades, each with a non-null id, name, image and level range.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleUpgradeInfoModel(
  val itemList: List<UpgradeInfo> = emptyList()
) {
  data class UpgradeInfo(
    val medalId: Int,
    val medalName: String,
    val medalImage: String,
    val levelFrom: Int,
    val levelTo: Int
  )
}
