/*
 * Declares plain data classes for a nested listening practice log: the top-level record holds a
 * list of items, each item holds questions, and each question holds answers. They carry values
 * only and have no logic beyond the generated equals, hashCode, copy and toString.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuListeningPracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val practiced: Int,
    val root_path: String,
    val has_limit: Int,
    val limit_number: Int
) {
    /**
     * screen_pic is the only mutable and nullable field here and defaults to null, so callers may
     * omit it and set it after construction.
     */
    data class Item(
        val audio_files: String,
        val index: Int,
        val question_description: String,
        val questions: List<Question>,
        val screen_jp: String,
        val screen_text: String,
        val title: String,
        var screen_pic: String? = null
    ) {
        /**
         * Generated equality compares all nine fields, including the answers list element by
         * element.
         */
        data class Question(
            val answer_index: Int,
            val answers: List<Answer>,
            val audio_file: String,
            val index: Int,
            val practiced: Int,
            val screen_jp: String,
            val screen_text: String,
            val total_score: Int,
            val type: String
        ) {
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
