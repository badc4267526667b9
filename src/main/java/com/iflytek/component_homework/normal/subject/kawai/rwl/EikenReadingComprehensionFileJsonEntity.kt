/*
 * Data classes for an Eiken reading-comprehension question file, nested three levels deep: the
 * file holds screens (items), each screen holds questions, and each question holds answer options.
 * Each text field has a paired _jp field next to it.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.ResultTip

/**
 * 英检阅读理解题目文件数据
 */
data class EikenReadingComprehensionFileJsonEntity(

    var items: List<ItemsBean>,
    var question_description: String,
    var result_tip: ResultTip? = null,
    var option_random: Int? = null,
) {

    /**
     * A screen's index defaults to 0, and both titles may be null, so a screen can have no title.
     * Its text fields and questions list are required.
     */
    data class ItemsBean(
        var index: Int = 0,
        var screen_title: String? = null,
        var screen_title_jp: String? = null,
        var screen_text: String,
        var screen_text_jp: String,
        var questions: List<QuestionBean>,
    ) {

        /**
         * The explanation defaults to an empty string when it is absent, so callers get a non-null
         * value.
         */
        data class QuestionBean(
            var index: Int,
            var screen_text: String,
            var screen_text_jp: String,
            var type: String,
            var explanation: String = "",
            var answers: List<AnswersBean>,
        ) {

            /**
             * The correct flag marks the right options. The class does not limit how many options
             * per question have it set.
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
