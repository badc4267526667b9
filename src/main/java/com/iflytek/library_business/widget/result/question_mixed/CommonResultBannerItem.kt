package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 公共结果banner
 */
data class CommonResultBannerItem(
    val bannerText: String,
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_BANNER.type,
) : MultiItemEntity
