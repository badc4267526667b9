/*
 * Holds one speaking follow-up card: the shown text and translation, the source and recorded
 * audio, the evaluation scores (0.0 until set) and the per-sentence entries in chip.
 */
package com.iflytek.library_business.card

/**
 * Callers must pass every field without a default, such as limitTime, isPracticed and chip; only
 * question_description may be null.
 */
data class CommonSpeakingFollowUpData(

    var displayContent: CharSequence,//显示的英文内容
    var translation: CharSequence,//显示的中文内容
    var originRenderContent: String,//评测原始内容
    var contentAudioPath: String,//原文音频地址

    var recordAudioPath: List<String> = arrayListOf(),//录音文件地址
    var originalEvaluatingText: String,//原始评测内容
    var category: String,//评分类型

    var accuracyScore : Double = 0.0,//准确性
    var fluencyScore : Double = 0.0,//流利度
    var integrityScore : Double = 0.0,//完整性
    var totalScore : Double = 0.0,//总分

    //其他字段
    var limitTime: Int, //评测时长限制
    var isPracticed: Boolean, //是否已评测
    var showEnglish: Boolean = true,
    var showTranslation: Boolean = true,
    var question_description: String? = null,

    var ppr: String = "",

    var chip: List<CommonSpeakingFollowUpItemEntity>
)
