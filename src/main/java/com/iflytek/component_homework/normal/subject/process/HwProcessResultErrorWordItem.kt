package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 校对后结果页：错词item
 */
data class HwProcessResultErrorWordItem(val errorWord: String, val onlyShowHeader: Boolean = false, var audioStatus: Int = 0, override val itemType: Int = 16): MultiItemEntity
