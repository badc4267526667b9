/*
 * Holds one fill-in-the-sentence question as plain data.
 */
package com.iflytek.component_aicourse.fragment.entity

/**
 * answer is a list, so one question can carry several answers.
 */
data class FillSentenceItem(
    var answer: List<String>,
    var index: Int,//题目顺序
    var question: String,//题目句子
    var screen_text: String,  //屏显文案
    var topic: String, //题目发音
    var explanation:String? ="",
)
