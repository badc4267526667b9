/*
 * Holds a passage-reading record as nested immutable data classes: under items sit one full-text
 * entry and a list of questions, each with an audio file, an evaluation text and type, a recording
 * time limit and screen texts.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class PassageReadingFileJsonEntity(
    val items: Items
){
    data class Items(
        val full_text: FullText,
        val question: List<Question>
    ) {
        /**
         * The whole passage, with a title and no index.
         */
        data class FullText(
            val audio_file: String,
            val evaluate_text: String,
            val evaluate_type: String,
            val line: Int,
            val record_max_time: Int,
            val screen_en_text: String,
            val screen_jp_text: String,
            val screen_repeat_after: String,
            val title: String
        )

        /**
         * One question, with an index and no title; otherwise the same fields as FullText.
         */
        data class Question(
            val audio_file: String,
            val evaluate_text: String,
            val evaluate_type: String,
            val index: Int,
            val line: Int,
            val record_max_time: Int,
            val screen_en_text: String,
            val screen_jp_text: String,
            val screen_repeat_after: String
        )
    }
}
