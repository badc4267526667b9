package com.iflytek.component_skillup.skillup.wordstudy

/**
 * @param planId 学习计划Id
 * @param iconUrl 封面图片地址
 * @param planTitle 标题
 * @param planSubtitle 副标题
 * @param planEndDate 计划截止日期
 * @param wordCount 当前学习单词数
 * @param isFinished 是否已完成
 */
data class WordStudyPlanEntity(
    val planType: WordStudyPlanType,
    val planId: Int,
    val iconUrl: String,
    var planTitle: String,
    val planSubtitle: String,
    val planEndDate: String,
    val wordCount: Int,
    val isFinished: Boolean
)
