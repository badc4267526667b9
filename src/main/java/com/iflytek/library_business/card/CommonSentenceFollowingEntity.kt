/*
 * Holds one sentence of a follow-along reading exercise: what is shown, the text and audio used
 * for evaluation, and a time limit. It also holds scores and practice state that start at zero or
 * false, and every field is var, so the same instance can be updated after each attempt.
 */
package com.iflytek.library_business.card

/**
 * Equality, hashing and copy come from all these properties, so two entries for the same sentence
 * but with different scores are not equal.
 */
data class CommonSentenceFollowingEntity(
    //跟读下标
    var index: Int,
    //显示内容，英文
    var displayContent: String,
    //相关内容(如显示内容英文对应的中文或日文)
    var displayContentJp: String,
    var originRenderContent:String,
    //音频地址
    var contentAudioPath: String,
    //测评文本
    var originalEvaluatingText: String,
    var category: String,
    // 限时
    var limitTime: Int,
    var ppr :String="",
    var desc : String,
    var accuracyScore: Double = 0.0,
    var fluencyScore: Double = 0.0,
    var integrityScore: Double = 0.0,
    var totalScore: Double = 0.0,
    // 录音地址
    var recordAudioPath: String = "",
    // 图片地址
    var imagePath: String = "",
    // 是否已练习
    var isPracticed : Boolean = false ,
    var showEnglish : Boolean = true ,
    var practiceCount : Int = 0,
    var bestScore : Double = 0.0,
    var showRenderedContent : Boolean = false,
    var renderContent : String ="",
    var sentenceSpecialTreat : Boolean = false
)
