/*
 * Holds one cloze test as nested data: the entity lists items, each item lists questions, and each
 * question lists answer choices, any of which may be flagged correct.
 */
package com.iflytek.component_skillup.skillup.cloze

import com.iflytek.library_business.card.ResultTip

data class SuClozeTestFileJsonEntity(
    var items: List<ItemsBean>,
    var question_description: String,
    var result_tip: ResultTip? = null
) {

    data class ItemsBean(
        var index: Int = 0,
        var screen_title: String,
        var screen_title_jp: String,
        var screen_text: String,
        var screen_text_jp: String,
        var questions: List<QuestionBean>,
    ) {
        /**
         * Only explanation has a default, so every other field must be supplied when building a
         * question.
         */
        data class QuestionBean(
            var index: Int,
            var screen_text: String,
            var screen_text_jp: String,
            var type: String,
            var explanation: String = "",
            var answers: List<AnswersBean>
        ) {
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
