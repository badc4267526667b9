package com.iflytek.library_business.card

/**
 * @Description:    组词协议类
 */
data class CommonWordSpellEntity(
    var index: Int,
    var questionId: Int,
    var practiced: Int,
    var questionType: String,
    var questionDescription: String? = "",// 试题内容
    var fillingHint: String,
    var fillingAnswer: String,
    var audioFile: String,
    var answerResult: String,
    var totalScore: Int,
    var questionBeanList: MutableList<CommonFillingBlankQuestionEntity>,
    var answerBeanList: MutableList<CommonFillingBlankAnswerEntity>
)
