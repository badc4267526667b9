/*
 * Models a chat-bot homework response: overall progress, completion and limit fields, plus
 * per-question items holding a sound file, practice state and score.
 */
package com.iflytek.library_business.card.chatbot

data class ChatBotHomeworkApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val has_limit: Int,
    val is_completed: Int,
    val items: List<Item>,
    val limit_number: Int,
    val root_path: String
) {
    data class Item(
        val answer_index: String,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val total_score: Int
    )
}
