/*
 * Holds a word-selection exercise for one plan and task with its total word count, where each word
 * item has phonetic text, audio, a score and candidate answers marked correct or not.
 */
package com.iflytek.component_homework.normal.subject.word_study

/**
 * 选词题
 * */

data class WordStudyWordSelectEntity(
    val items: List<Item>?,
    val plan_id: Int?,
    val task_id: Int?,
    val total_word_count: Int?
) {
    data class Item(
        val answers: List<Answer>?,
        val is_tested: Boolean?,
        val percent_score: Int?,
        val ph: String?,
        val ph_mp3: String?,
        val word_id: Int?,
        val word_name: String?
    )

    data class Answer(
        val content: String?,
        val correct: Boolean?
    )
}
