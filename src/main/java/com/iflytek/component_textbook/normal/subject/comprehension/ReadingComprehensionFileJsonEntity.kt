/*
 * Models a reading-comprehension data set as nested data classes: passages hold their questions,
 * and questions hold their answer options, with most texts paired with a _jp variant.
 */
package com.iflytek.component_textbook.normal.subject.comprehension

import com.iflytek.library_business.card.ResultTip

data class ReadingComprehensionFileJsonEntity(
    var items: List<ItemsBean>,
    val option_random: Int? = null,
    var question_description: String,
    var result_tip: ResultTip? = null
) {

    /**
     * One passage; its titles may be null, but its body text and questions are required.
     */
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
            // 解析，可选字段
            var explanation: String = "",
            var answers: List<AnswersBean>
        ) {
            /**
             * One answer option; each option carries its own correct flag, so a question may mark
             * several or none as right.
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
