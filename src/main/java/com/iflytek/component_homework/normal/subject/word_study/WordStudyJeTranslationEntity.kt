/*
 * Immutable holders for a list of word items plus plan, task and total-count fields; every field,
 * nested ones included, is nullable.
 */
package com.iflytek.component_homework.normal.subject.word_study

data class WordStudyJeTranslationEntity(
    val items: List<Item>?,
    val plan_id: Int?,
    val task_id: Int?,
    val total_word_count: Int?
) {
    data class Item(
        val is_tested: Boolean?,
        val meaning: String?,
        val percent_score: Int?,
        val ph: String?,
        val ph_mp3: String?,
        val word_id: Int?,
        val word_name: String?
    )
}
