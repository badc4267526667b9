package com.iflytek.library_business.card

/**
 * 问答题题目信息
 */
data class CommonQuestionAnswerCardQuestionEntity(
    /** 问题序号 **/
    var questionIndexStr: String,
    /** 问题分值 **/
    var score: Double,
    /** 问题文本 **/
    var question: String,
    /** 问题翻译 **/
    var questionTranslation: String,
    /** 问题语音链接 **/
    var questionAudioPath: String,
    /** 用户作答录音url **/
    var userRecordUrl: String,
    /** 参考答案列表 **/
    var sampleAnswers: List<CommonQuestionAnswerCardAnswerEntity>,
    /** 问题图片 **/
    var imagePath: String = "",
    /** 问题解析 **/
    var explanation: String = ""
)
