/*
 * Nested data classes holding a listening exercise's content: top-level audio and text, items that
 * each carry their own audio and questions, and answer choices flagged as correct or not.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.ResultTip

data class EikenListeningFileJsonEntity(
    var items: List<ItemsBean>,
    var result_tip: ResultTip? = null,   //结果页面文案
    var option_random: Int? = null,    /*试题选项是否乱序*/
    val audio_file: String,
    val screen_text: String,
    val type: String
) {
    data class ItemsBean(
        var index: Int,
        var title: String,
        var screen_text: String,
        var screen_jp: String,
        var question_description: String,
        var audio_file: String,
        var questions: List<QuestionBean>,
        var screen_pic:String?=null,
    ) {
        /**
         * explanation defaults to an empty string and screen_pic to null, so both may be left out
         * when a question is built.
         */
        data class QuestionBean(
            var index: Int,
            var screen_text: String,
            var screen_jp: String,
            var type: String,
            var explanation: String = "",
            var answers: List<AnswersBean>,
            var screen_pic: String? = null,  /*图片资源*/
        ) {
            /**
             * Each answer stores its own correctness flag, and nothing here limits how many
             * answers in a question are marked correct.
             */
            data class AnswersBean(
                var index: Int,
                var content: String,
                var content_jp: String,
                var type: String,
                var correct: Boolean,
            )
        }
    }
}
