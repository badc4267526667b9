/*
 * Stores one PK round as an immutable value: optional user and rival answers plus timeout,
 * first-answerer and mode flags, each with a default.
 */
package com.iflytek.component_skillup.skillup.pk.entity

/**
 * @Description: PK对局练习日志
 */
data class PKPracticeLog(
        val userAnswer: Answer? = null,
        val rivalAnswer: Answer? = null,
        /**
         * 是否超时
         */
        val isTimeOut : Boolean = false,
        /**
         * 用户是否先答
         */
        val isUserFirst: Boolean = false,
        /**
         * 对手是否先答
         */
        val isRivalFirst: Boolean = false,
        /**
         * 答题模式开关，默认为 true
         */
        val first2AnswerMode : Boolean = true
) {
    /**
     * One side's reply to a question: its id, the time spent and whether it was correct;
     * answerContent may be left out.
     */
    data class Answer(
            val questionId: Int,
            val costTime: Double,
            val isCorrect : Boolean,
            val answerContent : String = ""
    )
}
