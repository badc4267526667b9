/*
 * Immutable holders for a quick-answer exercise: a question description plus items, each holding
 * screen text, an image and a list of progress steps that may carry answers.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class QuickAnswerFileJsonEntity(
    val items: List<Item>,
    val question_description: String
) {
    data class Item(
        val progress: List<Progres>,
        val question_id: Int,
        val screen_en_text: String,
        val screen_image: String, //图片路径
        val screen_jp_text: String
    ) {
        /**
         * Every field except index and type defaults to null, so a step can be built from those
         * two alone.
         */
        data class Progres(
            val answer: List<Answer>?= null, //没有值的化是null
            val audio_path: String?= null,
            val category: String?= null,
            val index: Int,
            val max_record_time: Int?= null,
            val res_id: String?= null,
            val subtitle_en: String?= null, // subtitle
            val subtitle_jp: String?= null, // subtitle
            val time: Int?= null,
            val type: String
        ) {
            /**
             * audio_path has no default, so callers must pass it explicitly, even as null.
             */
            data class Answer(
                val audio_path: String?, //可能没有值
                val sample_answer: String,
                val translation: String
            )
        }
    }
}
