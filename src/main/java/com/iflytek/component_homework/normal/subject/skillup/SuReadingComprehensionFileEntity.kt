/*
 * Holds a reading-comprehension exercise as a tree of mutable data classes: the exercise holds
 * passages, passages hold questions, and questions hold answer options, each with a plain and a
 * _jp text field.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuReadingComprehensionFileEntity(
    var question_description: String,//总说明

    var items: MutableList<FileItemsBean>//题目

) {
    /**
     * Only the two title fields may be null; both text fields must be set.
     */
    data class FileItemsBean(
        var screen_title: String?,//片段标题
        var screen_title_jp: String?,//片段标题
        var screen_text: String,//片段内容
        var screen_text_jp: String,//片段内容
        var questions: MutableList<FileQuestionsBean>,//问题

    ) {

        /**
         * Nothing here checks that index values are unique or ordered.
         */
        data class FileQuestionsBean(
            var index: Int,
            var type: String,
            var screen_text: String,
            var screen_text_jp: String,
            var explanation: String,
            var answers: MutableList<FileAnswersBean>//答案
        ) {

            /**
             * Any number of options may have correct set to true.
             */
            data class FileAnswersBean(

                var index: Int,
                var type: String,
                var content: String,
                var content_jp: String,
                var correct: Boolean
            )
        }

    }
}
