package jp.co.solritor.component_wordbattle.api

/**
 * Submit-challenge-result response carrying study word count and today's win count, both nullable.
 */
data class WordBattleChallengeResultApiEntity(
    val study_word_count: Int?,
    val today_win_count: Int?
)
