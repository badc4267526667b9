/*
 * Carries one non-null integer, the second-round time.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattlePracticeModel(
    val secondRoundTime: Int
)
