package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 校对后结果页：录音评分item
 */
data class HwProcessResultAudioItem(val audioPath: String, val recordPath: String = "", var audioStatus: Int = 0, var recordStatus: Int = -1, val evaluateScore: Int = -1, override val itemType: Int = 5): MultiItemEntity
