package com.iflytek.library_business.card

/**
 * 通用的口语缓存
 */
data class CommonSpeakingTrackingEntity(
    var id: Int,
    var displayContent: String,
    var displayContentJp: String,//展示的日语
    var originRenderContent: String,//标记的日语
    var contentAudioPath: String,
    var originalEvaluatingText: String,//实际评语的中文
    var category: String,//类别分类
    var limitTime: Int,
    //以下字段在练习后更新
    var accuracyScore: Double = 0.0,
    var fluencyScore: Double = 0.0,
    var integrityScore: Double = 0.0,
    var totalScore: Double = 0.0,
    var recordAudioPath: String = "",
    var imagePath: String = "",
    var isPracticed: Boolean = false,//开始练习但是未提交的状态
    var practiceCount: Int = 0,
    var bestScore: Double = 0.0,
    var showRenderedContent: Boolean = false,//是否显示了渲染内容
    var renderContent: String = "",//渲染内容
    var questionDesc: String = "",//题目描述

    )
