package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 校对后结果页：作答与正确答案item
 */
data class HwProcessResultAnswerItem(val userAnswer: String, val rightAnswer: String, val isRight: Boolean, override val itemType: Int = 6): MultiItemEntity
