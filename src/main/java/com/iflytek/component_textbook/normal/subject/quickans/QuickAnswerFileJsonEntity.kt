/*
 * Describes a quick-answer exercise as a tree of immutable data classes: a question description
 * over items, each with screen text and image plus an ordered list of progress steps, and some
 * steps carry sample answers.
 */
package com.iflytek.component_textbook.normal.subject.quickans

data class QuickAnswerFileJsonEntity(
    val items: List<Item>,
    val question_description: String
) {
    data class Item(
        val progress: List<Progres>,
        val question_id: Int,
        val screen_en_text: String,
        val screen_image: String,
        val screen_jp_text: String
    ) {
        /**
         * Only index and type are required; every other field defaults to null, so a step can be
         * built with just those two.
         */
        data class Progres(
            val answer: List<Answer>?=null,
            val audio_path: String? =null,
            val category: String? =null,
            val index: Int,
            val max_record_time: Int? =null,
            val res_id: String? =null,
            val subtitle_en: String? = null,
            val subtitle_jp: String? =null,
            val time: Int? = null,
            val type: String
        ) {
            /**
             * Unlike the step fields, audio_path is nullable but has no default, so every
             * construction must pass it, even as null.
             */
            data class Answer(
                val audio_path: String?,
                val sample_answer: String,
                val translation: String
            )
        }
    }
}
