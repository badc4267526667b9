/*
 * Holds one select-type grammar question: its text, score and answer state, plus its options.
 */
package com.iflytek.library_business.card.grammar

data class CommonGrammarSelectEntity(
    var questionIndex: Int,
    var screenText: String,
    var screenJp: String = "",
    /**小题是否已作答*/
    var practiced: Boolean = false,
    var totalScore: Double = 0.0,
    var answerResult: String = "",
    var itemDescription: String = "",
    var questionDescription: String? = null,
    var explanation: String = "",
    var cefrLv: String? = null,
    var page_title:String? = null,
    var answers: List<AnswersBean>,
    var option_random: Int? = null,
    var itemPic: String = "",
) {
    /**
     * One option of the question; correct marks the right answer.
     */
    data class AnswersBean(
        var index: Int,
        var content: String,
        var type: String,
        /**是否是正确答案*/
        var correct: Boolean
    )
}
