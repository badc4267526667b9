package com.iflytek.library_business.card

/**
 * Every var feeds hashCode, so mutating an entity held in a HashSet or map key breaks lookup.
 */
data class CommonSpeakingFollowUpItemEntity(
    var index: Int,//第几句
    var singleSentenceEn: String,//单句英文
    var singleSentenceJp: String,//单句中文

    var originRenderContent: String,//评测原始内容
    var contentAudioPath: String,//原文音频地址
    var originalEvaluatingText: String,//原始评测内容
    var category: String,//评分类型

    //其他字段
    var limitTime: Int,//评测时长限制
    var whetherToWrap: Boolean,//是否换行

    var ppr: String = "",
)
