/*
 * Holds a question set as plain data: a root record with English and Japanese content and a title
 * owns a list of steps, and each step may carry sample answers.
 */
package com.iflytek.component_eiken.normal.subject

/**
 * Only question_description may be left out, and it then defaults to null.
 */
data class QuestionAnswerFileJsonEntity(
    var audioPath: String,
    var code: String,
    var content_en: String,
    var content_jp: String,
    var progress: List<Progres>,
    var title: String,
    var question_description: String? = null,
) {
    /**
     * Every field but type and index may be null; answer and explanation cannot be reassigned.
     */
    data class Progres(
        val answer: List<Answer>?,
        var audioPath: String?,
        var category: String?,
        var content_audio: String?,
        var content_en: String?,
        var content_jp: String?,
        val explanation: String?,
        var index: Int,
        var info: String?,
        var question_id: Int?,
        var question_number: String?,
        var res_id: String?,
        var screen_en_text: String?,
        var screen_image: String?,
        var picture: String?,
        var screen_jp_text: String?,
        var screen_type: String?,
        var subtitle_en: String?,
        var subtitle_jp: String?,
        var time: Int?,
        var type: String,
    ) {
        /**
         * audio_path defaults to null when omitted.
         */
        data class Answer(
            var sample_answer: String, var translation: String, val audio_path: String? = null
        )
    }
}
