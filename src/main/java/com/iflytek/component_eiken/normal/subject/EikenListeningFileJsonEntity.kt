/*
 * Models a listening exercise as nested data classes: a top-level record with its own audio,
 * screen text and type holds items, each item holds questions, and each question holds answer
 * options.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.ResultTip

data class EikenListeningFileJsonEntity(
    var items: MutableList<ItemsBean>,

    val option_random: Int? = null,

    var result_tip: ResultTip? = null,

    val audio_file: String,

    val screen_text: String,

    val type: String
) {
    /**
     * Items and their question lists are mutable lists in var properties, so nested content can be
     * edited or replaced in place.
     */
    data class ItemsBean(
        var index: Int,

        var title: String,
        var screen_text: String,
        var screen_jp: String,
        var question_description: String?,
        var audio_file: String,
        var questions: MutableList<QuestionBean>,
        var screen_pic: String? = null
    ) {
        data class QuestionBean(
            var index: Int,
            var screen_text: String,
            var screen_jp: String,
            var type: String,
            var explanation: String = "",
            var answers: MutableList<AnswersBean>,
            var screen_pic: String? = null
        ) {
            /**
             * Each answer carries its own correct flag, and nothing here limits how many answers
             * in a question may have it set.
             */
            data class AnswersBean(
                var index: Int,
                var content: String,
                var content_jp: String,
                var type: String,
                var correct: Boolean
            )
        }
    }
}
