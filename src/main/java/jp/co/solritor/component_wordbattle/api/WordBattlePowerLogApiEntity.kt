/*
 * Holds a power value, an invite code and a list of log items; every field may be null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattlePowerLogApiEntity(
    val invite_code: String?,
    val items: List<Item>?,
    val power: Int?
) {
    data class Item(
        val content: String?,
        val number: String?,
        val time: String?
    )
}
