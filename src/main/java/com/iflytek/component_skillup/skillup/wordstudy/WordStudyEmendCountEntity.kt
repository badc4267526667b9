package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 修正错词次数实体类
 */
data class WordStudyEmendCountEntity(
    val meaning_wrong_count: Int,
    val spelling_wrong_count: Int
)
