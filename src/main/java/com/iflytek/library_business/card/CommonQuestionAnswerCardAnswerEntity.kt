/*
 * Holds a sample answer and its translation; the audio path defaults to empty.
 */
package com.iflytek.library_business.card

data class CommonQuestionAnswerCardAnswerEntity(
    // 范答
    var sampleAnswer: String,
    // 范答翻译
    var sampleAnswerTranslation: String,
    // 范音
    val sampleAnswerAudioPath: String = ""
)
