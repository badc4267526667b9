package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 校对后结果页：报告banner item
 */
data class HwProcessResultBannerItem(val bannerText: String, override val itemType: Int = 9): MultiItemEntity
