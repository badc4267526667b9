/*
 * Holds one self-understanding filling exercise: its explanation, index, screen picture, topic and
 * a list of questions.
 */
package com.iflytek.library_business.widget.result

data class CommonSelfUnderstandingFillingItem(
    var explanation: String,
    var index: Int,
    var screenPic: String,
    var topic: String,
    var questions: List<InnerQuestion>
){
    /**
     * Each question pairs the user's answer with a sample answer and its translation.
     */
    data class InnerQuestion(
        var title: String,
        var desc: String,
        var userAnswer: String,
        var sampleAnswer: String,
        var sampleAnswerTranslation: String
    )
}
