/*
 * Holds a cloze-test card's passage and its questions. Each question carries its answer options
 * along with mutable answering state (selection, flags, correctness, score) that the adapters read
 * and update.
 */
package com.iflytek.library_business.card.cloze_test

data class CommonClozeTestCardEntity(
    var index: Int,
    var screenTitle: String? = null,
    var screenTitleJp: String? = null,
    var screenText: String,
    var screenTextJp: String,
    var questions: MutableList<QuestionBean>,
    var option_random: Int? = null,
    var showJapanese: Boolean = false
) {
    /**
     * A selectIndex of -1 means no option is chosen. On the first question, isRefresh or
     * checkAnswer makes the card adapter reuse its cached question adapter.
     */
    data class QuestionBean(
        var index: String,
        var type: String,
        var screenText: String,
        var screenTextJp: String,
        var explanation: String,
        var selectIndex: Int = -1,
        var isRefresh: Boolean = false,
        var checkAnswer: Boolean = false,
        var correct: Boolean = false,
        var totalScore: Int = 0,
        var answers: MutableList<AnswersBean>
    ) {
        data class AnswersBean(
            var index: Int,
            var type: String,
            var content: String,
            var contentJp: String,
            var correct: Boolean
        )
    }
}
