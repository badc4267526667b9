/*
 * Holds question items and a second-round time; every field is nullable, so readers must handle
 * missing values.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleResourceJsonEntity(
    val items: List<Item>?,
    val second_round_time: Int?
) {
    data class Item(
        val answers: List<Answer>?,
        val audio_file: String?,
        val category: String?,
        val evaluate_text: String?,
        val index: Int?,
        val ipa: String?,
        val mean: String?,
        val round_time: Int?,
        val screen_text: String?
    )

    /**
     * Each answer pairs its content with a nullable correct flag.
     */
    data class Answer(
        val content: String?,
        val correct: Boolean?
    )
}
