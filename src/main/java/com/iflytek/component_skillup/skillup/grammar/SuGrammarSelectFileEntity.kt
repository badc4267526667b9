/*
 * Data holders for a grammar selection file: a list of items, each with screen texts, description,
 * explanation, an optional picture and answers carrying index, content, type and a correct flag.
 */
package com.iflytek.component_skillup.skillup.grammar

data class SuGrammarSelectFileEntity(var items: List<FileItemsBean>) {
    data class FileItemsBean(
        var index: Int,
        var screen_text: String,
        var screen_jp: String,
        var question_description: String,
        var explanation: String,
        var answers: List<FileAnswersBean>,
        var screen_pic: String? = null
    ) {
        data class FileAnswersBean(
            var index: Int,
            var content: String,
            var type: String,
            var correct: Boolean
        )
    }
}
