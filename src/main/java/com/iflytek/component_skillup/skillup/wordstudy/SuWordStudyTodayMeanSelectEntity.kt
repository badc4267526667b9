/*
 * Holds one meaning-choice question for a word, with answer options that are each marked correct
 * or not; every field is a mutable var.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyTodayMeanSelectEntity(
    //答案选择选项
    var answers: MutableList<Answer>,
    var is_right: Int,
    var plan_id: Int,
    var word_id: Int,
    var word_name: String,
    var word_ph: String
) {
    data class Answer(
        var content: String, //答案
        var correct: Boolean //正确或错误的选项
    )
}
