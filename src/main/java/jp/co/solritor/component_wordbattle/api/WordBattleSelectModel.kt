/*
 * Carries one timed word-battle question: its texts, pronunciation, meaning, audio file and answer
 * choices.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleSelectModel(
    val index: Int,
    val category: String,
    val screenText: String,
    val evaluateText: String,
    val ipa: String,
    val mean: String,
    val audioFile:String,
    val answerList: List<Answer>,
    val roundTime: Int,
) {
    data class Answer(
        val index: Int,
        val content: String,
        val correct: Boolean,
        var isSelected: Boolean = false
    )
}
