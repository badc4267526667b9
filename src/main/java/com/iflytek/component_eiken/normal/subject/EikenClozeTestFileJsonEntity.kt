/*
 * Nested data classes for a cloze test: the entity holds screen items, each item holds questions,
 * and each question holds its candidate answers, with a _jp text beside each plain text field.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.ResultTip

/**
 * option_random and result_tip default to null, so both may be left out when building one.
 */
data class EikenClozeTestFileJsonEntity(
    var items: List<ItemsBean>,
    val option_random: Int? = null,
    var question_description: String,
    var result_tip: ResultTip? = null
) {
    data class ItemsBean(
        var index: Int = 0,
        var screen_title: String,
        var screen_title_jp: String,
        var screen_text: String,
        var screen_text_jp: String,
        var questions: List<QuestionBean>
    ) {
        /**
         * explanation defaults to an empty string when none is given.
         */
        data class QuestionBean(
            var index: Int,
            var screen_text: String,
            var screen_text_jp: String,
            var type: String,
            var explanation: String = "",
            var answers: List<AnswersBean>
        ) {

            /**
             * Each answer carries its own correct flag.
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
