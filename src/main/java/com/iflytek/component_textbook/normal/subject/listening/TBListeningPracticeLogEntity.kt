/*
 * Holds a practice log as a nested read-only tree: the log has items, each item has questions, and
 * each question has answer choices. Data classes give value equality and copy, so a change means
 * building a new instance.
 */
package com.iflytek.component_textbook.normal.subject.listening

data class TBListeningPracticeLogEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>
) {
    data class Item(
        val audio_files: String,
        val index: Int,
        val question_description: String,
        val questions: List<Question>,
        val screen_jp: String,
        val screen_pic: String,
        val screen_text: String,
        val title: String
    ) {
        data class Question(
            val answer_index: Int,
            val answer_result: String,
            val answers: List<Answer>,
            val audio_file: String,
            val explanation: String,
            val index: Int,
            val practiced: Int,
            val screen_jp: String,
            val screen_text: String,
            val total_score: Int,
            val type: String
        ) {
            /**
             * Answer.correct is a Boolean, while the question-level practiced and the log's
             * is_completed are Int flags.
             */
            data class Answer(
                val content: String,
                val content_jp: String,
                val correct: Boolean,
                val index: Int,
                val type: String
            )
        }
    }
}
