package com.iflytek.library_business.card

// 答题卡的父对象
data class CommonQuestionAnswerCardContentEntity(
    // 序号
    var index: Int,
    // 题id
    var questionId: Int,
    // 题类型
    var type: String,
    // 题音频
    var audioPath: String,
    /*题所属类型*/
    var category: String,
    // 题问答卡显示内容
    var displayContent: String,
    // 题问答卡内容翻译
    var displayContentTranslation: String,
    // 字幕卡字幕文本
    var subtitleContent: String,
    // 字幕卡翻译文本
    var subtitleContentTranslation: String,
    // 题在pp中的id(string类型)
    var pprId: String,
    // 题作答时间
    var limitTime: Int,
    // 图片数据
    var displayImage: String,
    // 范答
    var sampleAnswer: String,
    // 范答翻译
    var sampleAnswerTranslation: String
)
