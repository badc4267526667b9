/*
 * Identifies one resource by id, title, code, version and URL; none may be null.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleResourceModel(
    val resourceId: Int,
    val resourceTitle: String,
    val resourceCode: String,
    val resourceVersion: Int,
    val resourceUrl: String
)
