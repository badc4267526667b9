package com.iflytek.library_business.card

/**
 * 通用跟读卡片类型
 */
data class CommonShadowFollowCardEntity(
    // 原文
    var originRenderContent: String,
    // 译文
    var translation: String = "",
    // 原文音频地址
    var contentAudioPath: String,
    // 待测标准答案
    var originalEvaluatingText: String,
    // 跟读类型
    var category: String,
    // 跟读时限
    var limitTime: Int,
    var id: Int = 0,
    // 题目展示
    var displayContent: String,
    // 音标提示
    var questionTips: String,
)
