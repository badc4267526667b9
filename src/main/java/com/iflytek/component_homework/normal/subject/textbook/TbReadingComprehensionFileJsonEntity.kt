/*
 * Nested data classes model a passage-and-questions structure: the top level lists items, each
 * item holds its screen text and questions, and each question lists answers with a correct flag.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.ResultTip

data class TbReadingComprehensionFileJsonEntity(
    var items: List<ItemsBean>,
    var question_description: String,
    var result_tip: ResultTip? = null
) {
    data class ItemsBean(
        var index: Int = 0,
        var screen_title: String? = null,
        var screen_title_jp: String? = null,
        var screen_text: String,
        var screen_text_jp: String,
        var questions: List<QuestionBean>
    ) {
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
