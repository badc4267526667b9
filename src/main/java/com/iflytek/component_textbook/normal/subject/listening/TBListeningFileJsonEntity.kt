/*
 * Holds a listening exercise as nested immutable records: items carry audio and screen content and
 * their questions, and each question holds answer options flagged by correct.
 */
package com.iflytek.component_textbook.normal.subject.listening

data class TBListeningFileJsonEntity(
    val option_random: Int? = null,
    val items: List<Item>
) {
    data class Item(
        val audio_files: String,
        val index: Int,
        val question_description: String,
        val questions: List<Question>,
        val screen_jp: String,
        val screen_pic: String?,
        val screen_text: String,
        val title: String,
    ) {
        data class Question(
            val answers: List<Answer>,
            val explanation: String,
            val index: Int,
            val screen_jp: String? = null,
            val screen_text: String,
            val type: String,
        ) {
            data class Answer(
                val content: String,
                val content_jp: String,
                val correct: Boolean,
                val index: Int,
                val type: String,
            )
        }
    }
}
