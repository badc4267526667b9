/*
 * Nested data classes model an exercise as a description, items, questions and answer options;
 * screen text, titles and option content each carry a _jp counterpart, and every field is a
 * mutable var.
 */
package com.iflytek.component_cefrj.ui.practice

data class CjMapReadingComprehensionFileEntity(
    var question_description: String,
    var items: List<FileItemsBean>
) {
    /**
     * Only the two title fields are nullable, so an item may lack a title.
     */
    data class FileItemsBean(
        var screen_text: String,
        var screen_text_jp: String,
        var questions: List<FileQuestionsBean>,
        var screen_title: String?,
        var screen_title_jp: String?
    ) {
        data class FileQuestionsBean(
            var index: Int,
            var type: String,
            var screen_text: String,
            var screen_text_jp: String,
            var explanation: String,
            var answers: List<FileAnswersBean>
        ) {
            /**
             * The correct flag marks right options; nothing here limits how many one question may
             * have.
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
