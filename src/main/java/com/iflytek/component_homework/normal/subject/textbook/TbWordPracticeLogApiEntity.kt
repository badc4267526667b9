/*
 * Immutable data classes for a word practice log: one record holds a list of items, and each item
 * holds a list of answers.
 */
package com.iflytek.component_homework.normal.subject.textbook

/**
 * Flags such as is_completed and has_limit are Int, not Boolean, and nothing ties current_index or
 * limit_number to the size of items.
 */
data class TbWordPracticeLogApiEntity(
    val challenge_status: Int,
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val root_path: String,
    val has_limit: Int,
    val limit_number: Int
) {
    /**
     * Only evaluate_html and record_file may be null.
     */
    data class Item(
        val accuracy_score: Double,
        val answers: List<Answer>,
        val audio_file: String,
        val best_score: Double,
        val category: String,
        val evaluate_html: String?,
        val evaluate_text: String,
        val example_sentence: String,
        val fluency_score: Double,
        val index: Int,
        val integrity_score: Double,
        val ipa: String,
        val is_collected: Int,
        val learn_count: Int,
        val mean: String,
        val practiced: Int,
        val question_id: Int,
        val recognize_text: String,
        val record_file: String?,
        val record_max_time: Int,
        val screen_text: String,
        val total_score: Double
    ) {
        /**
         * correct is a Boolean, unlike the Int flags above.
         */
        data class Answer(
            val content: String,
            val correct: Boolean
        )
    }
}
