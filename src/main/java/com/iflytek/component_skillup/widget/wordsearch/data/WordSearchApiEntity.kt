/*
 * Holds the word-lookup response as parsed: an integer is_found flag plus one nested Word record,
 * its fields named in snake_case.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

data class WordSearchApiEntity(
    val is_found: Int,
    val word: Word
) {
    data class Word(
        val category: String,
        val exercise_log: List<SearchWordExerciseLog>,
        val id: Int,
        val is_collected: Int,
        val learned: Int,
        val name: String,
        val screen_text: String,
        val url_prefix: String,
        val word_info: String
    )
}
