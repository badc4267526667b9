package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 选择作业
 */
data class WordStudySelectHomeworkEntity(
    val homeworkId: Int,
    val homeworkTitle: String,
    val homeworkStartTime: String,
    var isSelected: Boolean = false
)
