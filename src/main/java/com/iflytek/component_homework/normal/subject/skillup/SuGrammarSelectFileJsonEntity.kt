/*
 * Models a list of question items, each with its own texts, an optional picture and answer options
 * marked correct or not, as plain mutable data classes.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuGrammarSelectFileJsonEntity(
        var items: MutableList<FileItemsBean>
)  {
    /**
     * screen_pic defaults to null, so an item can be built without a picture.
     */
    data class FileItemsBean(
        var index: Int,
        var screen_text: String,
        var screen_jp: String,
        var question_description: String,
        var explanation: String,
        var answers: MutableList<FileAnswersBean>,
        var screen_pic: String? = null
    ) {

        /**
         * Nothing here limits how many answers in one list are marked correct.
         */
        data class FileAnswersBean(
            var index: Int,
            var content: String,
            var type: String,
            var correct: Boolean
        )
    }
}
