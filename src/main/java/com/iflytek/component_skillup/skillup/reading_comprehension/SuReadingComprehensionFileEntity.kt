/*
 * Nested data classes hold a reading-comprehension document as a tree: description, items, their
 * questions, then each question's answers, all with mutable fields.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

data class SuReadingComprehensionFileEntity(
    var question_description: String,
    var items: List<FileItemsBean>
){
    /**
     * screen_title and screen_title_jp are the only nullable fields in the tree, so an item may
     * lack a title.
     */
    data class FileItemsBean(
        var screen_text: String,
        var screen_text_jp: String,
        var questions: List<FileQuestionsBean>,
        var screen_title: String?,
        var screen_title_jp: String?
    ){
        data class FileQuestionsBean(
            var index: Int,
            var type: String,
            var screen_text: String,
            var screen_text_jp: String,
            var explanation: String,
            var answers: List<FileAnswersBean>,
        ){
            /**
             * Nothing here limits how many answers in a list are marked correct.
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
