/*
 * Holds a listening practice file as nested data classes in which items contain questions and
 * questions contain answer options.
 */
package com.iflytek.component_cefrj.ui.practice

data class CjListeningFileJsonEntity(
    var items: List<ItemsBean>
) {
    /**
     * screen_pic is the only property here with a default (null), so it alone may be left out of a
     * constructor call.
     */
    data class ItemsBean(
        var index: Int,
        var title: String,
        var screen_text: String,
        var screen_jp: String?,
        var question_description: String,
        var audio_files: String,
        var questions: List<QuestionBean>,
        var screen_pic: String? = null
    ) {
        data class QuestionBean(
            var index: Int,
            var screen_text: String,
            var screen_jp: String?,
            var type: String,
            var answers: List<AnswersBean>
        ) {
            /**
             * Each answer has its own correct flag, and nothing here limits how many answers in
             * one question may be true.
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
