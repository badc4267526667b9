package com.iflytek.component_skillup.skillup.wordstudy

// 科目和课本选择项类
data class WordStudySelectItemEntity(
    val itemId: Int,
    val itemContent: String,
    var isSelected: Boolean = false
)
