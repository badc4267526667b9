/*
 * Nested data model: a listening file holds items, each item holds its questions, and each
 * question holds answer options flagged as correct or not.
 */
package com.iflytek.library_business.entity

import com.iflytek.library_business.card.ResultTip

/**
 * result_tip and option_random default to null, so callers may omit them; items, result_tip and
 * option_random are var and can be replaced after construction.
 */
data class CommonListeningFileEntity(
    var items: List<ItemsBean>,
    var result_tip: ResultTip? = null,
    var option_random: Int? = null,
    val audio_file: String,
    val screen_text: String,
    val type: String
) {
    data class ItemsBean(
            val audio_file: String,
            val index: Int,
            val past_exam_info: String? = null,
            val question_description: String,
            val questions: List<QuestionBean>,
            val screen_jp: String,
            val screen_pic: String? = null,
            val screen_text: String,
            val title: String
    ) {
        /**
         * Every field is var, so a question can be edited in place after creation.
         */
        data class QuestionBean(
            var index: Int,
            var screen_text: String,
            var screen_jp: String,
            var type: String,
            var explanation: String = "",
            var answers: List<AnswersBean>,
            var screen_pic: String? = null
        ) {
            /**
             * Nothing here limits how many answers in a question may have correct set to true.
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
