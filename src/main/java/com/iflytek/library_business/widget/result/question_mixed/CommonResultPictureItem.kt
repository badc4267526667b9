package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

/*------------------图片---------------------*/
data class CommonResultPictureItem(
    val picPath: String,
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_PICTURE.type,
) : MultiItemEntity
