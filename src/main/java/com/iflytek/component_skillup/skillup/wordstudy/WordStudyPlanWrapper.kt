package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 单词学习计划
 */
data class WordStudyPlanWrapper(
    val itemList: List<WordStudyPlanEntity>? = null,
    val total: Int = 0,
    val allowNewPlan: Boolean = false,
    val errorMsg: String = ""
)
