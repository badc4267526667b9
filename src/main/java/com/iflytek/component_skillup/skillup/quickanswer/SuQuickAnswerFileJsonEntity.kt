/*
 * Data classes for a quick-answer file: a question description plus items, each with screen texts,
 * an image and a list of progress steps, each step optionally holding answers.
 */
package com.iflytek.component_skillup.skillup.quickanswer

data class SuQuickAnswerFileJsonEntity(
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
         * Only index and type are required; every other field defaults to null, so a step may
         * leave it out.
         */
        data class Progres(
            val answer: List<Answer>? = null,
            val audio_path: String? = null,
            val category: String? = null,
            val index: Int,
            val max_record_time: Int? = null,
            val res_id: String? = null,
            // 字幕英文
            val subtitle_en: String? = null,
            // 字幕日文
            val subtitle_jp: String? = null,
            val time: Int? = null,
            val type: String
        ) {
            /**
             * audio_path is nullable but has no default, so callers must pass it, even as null.
             */
            data class Answer(
                val audio_path: String?,
                val sample_answer: String,
                val translation: String
            )
        }
    }
}
