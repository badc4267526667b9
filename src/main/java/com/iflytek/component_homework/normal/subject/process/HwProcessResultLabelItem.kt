package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 校对后结果页：标签及说明item
 */
data class HwProcessResultLabelItem(val labelText: String, val explanation: String = "", override val itemType: Int = 1): MultiItemEntity
