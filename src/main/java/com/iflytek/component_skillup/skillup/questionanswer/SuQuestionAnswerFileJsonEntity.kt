/*
 * Models a question-answer file: top-level audio, code, title and English/Japanese content, plus
 * an ordered list of progress steps, each with optional screen, subtitle, audio and sample-answer
 * data.
 */
package com.iflytek.component_skillup.skillup.questionanswer

/**
 * Only question_description has a default, so it alone can be left out when constructing.
 */
data class SuQuestionAnswerFileJsonEntity(
    var audioPath: String,
    var code: String,
    var content_en: String,
    var content_jp: String,
    var progress: List<Progres>,
    var title: String,
    var question_description: String? = null, // 问题描述
) {
    /**
     * Only index and type are non-null, and no argument has a default, so every value must be
     * passed, even if null.
     */
    data class Progres(
        var answer: List<Answer>?,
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
        var picture: String?, // 图片
        var screen_jp_text: String?,
        var screen_type: String?,
        var subtitle_en: String?,
        var subtitle_jp: String?,
        var time: Int?,
        var type: String
    ) {
        /**
         * Both texts are non-null.
         */
        data class Answer(
            var sample_answer: String,
            var translation: String
        )
    }
}
