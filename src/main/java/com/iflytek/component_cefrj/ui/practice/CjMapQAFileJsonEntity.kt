/*
 * Models question-and-answer data as plain data classes: a top-level record with paths, code,
 * English and Japanese text and a title holds steps, each optionally carrying sample answers with
 * translations.
 */
package com.iflytek.component_cefrj.ui.practice

/**
 * Only question_description has a default, so every other property must be supplied on
 * construction.
 */
data class CjMapQAFileJsonEntity(
    var audioPath: String,
    var code: String,
    var content_en: String,
    var content_jp: String,
    var progress: List<Progres>,
    var title: String,
    var question_description:String? = null
) {
    /**
     * Only index and type are non-nullable in a step; every other property may be null.
     */
    data class Progres(
        var answer: List<Answer>?,
        var audioPath: String?,
        var category: String?,
        var content_audio: String?,
        var content_en: String?,
        var content_jp: String?,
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
        data class Answer(
            var sample_answer: String,
            var translation: String
        )
    }
}
