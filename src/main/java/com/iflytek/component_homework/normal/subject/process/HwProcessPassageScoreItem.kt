package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 课文朗读评测成绩
 * **/
data class HwProcessPassageScoreItem(
    val accuracyScore: Int,
    val fluencyScore: Int,
    val integrityScore: Int,
    override val itemType: Int = 8
) : MultiItemEntity
