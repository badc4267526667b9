/*
 * Immutable data classes nest a log record, its items and each item's choices.
 */
package com.iflytek.component_textbook.normal.subject.sentence

/**
 * All properties are val, so changes need copy().
 */
data class FillingWordPracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>
) {
    /**
     * One entry of items; choose holds its options.
     */
    data class Item(
        val answer: String,
        val answer_result: String,
        val cefr_lv: String,
        val choose: List<Choose>,
        val evaluate_html: String,
        val index: Int,
        val item_description: String,
        val practiced: Int,
        val screen_text: String,
        val topic: String,
        val total_score: Int,
        val translation: String
    ) {
        /**
         * correct is an Int, not a Boolean.
         */
        data class Choose(
            val content: String,
            val correct: Int,
            val index: Int
        )
    }
}
