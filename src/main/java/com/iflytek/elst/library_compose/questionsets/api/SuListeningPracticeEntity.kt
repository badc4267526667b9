/*
 * Holds a listening practice set as immutable data classes nested three levels deep: the set lists
 * items, each item lists questions, and each question lists answer choices. Beyond the generated
 * equality, copy and toString, no behaviour is defined.
 */
package com.iflytek.elst.library_compose.questionsets.api

/**
 * is_completed and practiced are Int rather than Boolean, so any integer value can appear in them.
 */
data class SuListeningPracticeEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val practiced: Int,
    val root_path: String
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
    )

    /**
     * answer_index and each Answer's correct flag are stored separately, and nothing here keeps
     * the two consistent.
     */
    data class Question(
        val answer_index: Int,
        val answers: List<Answer>,
        val audio_file: String,
        val index: Int,
        val percent_score: Int,
        val practiced: Int,
        val screen_jp: String,
        val screen_pic: String,
        val screen_text: String,
        val total_score: Int,
        val type: String
    )

    data class Answer(
        val content: String,
        val content_jp: String,
        val correct: Boolean,
        val index: Int,
        val type: String
    )
}
