package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

/*------------------分数---------------------*/
data class CommonResultDimensionItem(
    val accuracyScore: Double = 0.0,
    val fluencyScore: Double = 0.0,
    val integrityScore: Double = 0.0,
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_DIMENSION.type,
) : MultiItemEntity
