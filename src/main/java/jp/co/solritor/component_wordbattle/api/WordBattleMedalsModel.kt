/*
 * Medal list in which every field is non-null and the level is kept as a string.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleMedalsModel(
    val itemList: List<Medal>
) {

    data class Medal(
        val medalId: Int,
        val medalName: String,
        val medalImage: String,
        val level: String
    )
}
