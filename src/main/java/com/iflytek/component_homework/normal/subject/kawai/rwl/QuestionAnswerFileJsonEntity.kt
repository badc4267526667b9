/*
 * Holds a question with nested Progres steps, each optionally listing Answer entries; all three
 * are Kotlin data classes, giving value equality and copy().
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

/**
 * Only question_description has a default; progress is non-null but may be empty.
 */
data class QuestionAnswerFileJsonEntity(
    var audioPath: String,
    var code: String,
    var content_en: String,
    var content_jp: String,
    var progress: List<Progres>,
    var title: String,
    var question_description: String? = null
) {

    /**
     * All properties except index and type are nullable, so readers must handle absent values.
     */
    data class Progres(
        var answer: List<Answer>?,
        var audioPath: String?,
        var category : String?,
        var content_audio: String?,
        var content_en: String?,
        var content_jp : String?,
        val explanation: String?,
        var index: Int,
        var info: String?,
        var question_id : Int?,
        var question_number : String?,
        var res_id : String?,
        var screen_en_text: String?,
        var screen_image: String?,
        var picture: String?,
        var screen_jp_text: String?,
        var screen_type : String?,
        var subtitle_en : String?,
        var subtitle_jp : String?,
        var time: Int?,
        var type: String
    ) {

        /**
         * Only audio_path may be null, and it defaults to null.
         */
        data class Answer(
            var sample_answer: String,
            var translation : String,
            var audio_path : String? = null) {}
    }
}
