package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 新建计划结果实体类
 */
data class WordStudyNewPlanResultApiEntity(
    val plan_id: Int
)
