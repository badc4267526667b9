/*
 * One graded grammar question for the result screen; explanation, image and translation default to
 * empty strings.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.grammar

data class ResultGrammarUiItem(
    val index: Int,
    val userAnswer: String,
    val correctAnswer: String,
    val isAnswerCorrect: Boolean,
    val question: String,
    val explanationContent: String = "",
    val itemImage: String = "",
    val translation: String = ""
)
