/*
 * Plain nullable data for a question set: a top record with title, code, audio and
 * English/Japanese text, holding a list of Progress steps that may each hold Answer entries.
 */
package com.iflytek.library_business.entity

/**
 * Only question_description has a default, so every other field must be passed, even as null.
 */
data class CommonQuestionAnswerFileEntity(
    var audioPath: String?,
    var code: String?,

    var content_en: String?,
    var content_jp: String?,

    var progress: MutableList<Progress>?,
    var title: String?,

    var question_description:String? = null,

    ) {
    /**
     * index is the only non-null field, and explanation is a val, so it cannot be reassigned after
     * construction, unlike the other fields.
     */
    data class Progress(
        var answer: MutableList<Answer>?,
        var audioPath: String?,
        var category: String?,
        var content_audio: String?,
        var content_en: String?,
        var content_jp: String?,
        val explanation: String?,
        var index:Int,
        var info:String?,
        var question_id: Int?,
        var question_number: String?,
        var res_id: String?,
        var screen_en_text: String?,
        var screen_image: String?,
        /**
         * |屏幕显示的图片
         */
        var picture: String?,
        var screen_jp_text: String?,
        var screen_type: String?,
        var subtitle_en: String?,
        var subtitle_jp: String?,
        var time: Int?,
        var type: String?
    )

    /**
     * audio_path defaults to null, so an Answer can be built from sample_answer and translation
     * alone.
     */
    data class Answer(
        var sample_answer: String?,
        var translation: String?,
        /**
         * |听力对话的音频
         */
        val audio_path: String? = null
    )
}
