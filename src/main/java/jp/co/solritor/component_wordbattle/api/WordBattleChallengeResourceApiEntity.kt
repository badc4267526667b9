package jp.co.solritor.component_wordbattle.api

/**
 * Challenge-resource response: question count, resource ids, title, version and zip URL, all
 * nullable.
 */
data class WordBattleChallengeResourceApiEntity(
    val question_count: Int?,
    val resource_code: String?,
    val resource_id: Int?,
    val resource_title: String?,
    val version: Int?,
    val zip_file_url: String?
)
