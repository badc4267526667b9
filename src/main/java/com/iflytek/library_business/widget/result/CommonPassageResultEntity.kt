package com.iflytek.library_business.widget.result

/**
 * 短文结果
 */
data class CommonPassageResultEntity(
    var accuracyScore: Int, // 准确度
    var fluencyScore: Int, // 流利度
    var completionScore: Int, // 完整度
    var englishContent: String, // 英文文章
    var translationContent: String, // 中文文章
    var audioUrl: String, // 音频 url
    var recordUrl: String, // 录音 url
    var recordList: List<String>? = null, // 录音列表
    var reportInfo: List<String>? = null, // 成绩单
    var errorwords: List<String>? = null, // 错误单词
    var title: String = "", // 题目
    var originPassageContent: String = "", // 原文
    override var totalScore: Double // 总分
) : CommonResultEntityWrapper
