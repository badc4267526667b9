/*
 * Holds one grammar selection question: its index, screen text, optional Japanese text and
 * picture, description, optional explanation and its answer options.
 */
package com.iflytek.component_cefrj.ui.practice

data class CjMapGrammarSelectFileJsonEntity(
    var index: Int,
    var screen_text: String,
    var screen_jp: String?,
    var question_description: String,
    var answers: List<FileAnswersBean>,
    var explanation: String? = null,
    var screen_pic: String? = null,    //图片
) {
    /**
     * One answer option; correct flags whether choosing it is right.
     */
    data class FileAnswersBean(
        var index: Int,
        var content: String,
        var type: String,
        var correct: Boolean,
    )
}
