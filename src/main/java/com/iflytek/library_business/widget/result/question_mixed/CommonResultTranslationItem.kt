package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

/*------------------释义---------------------*/
data class CommonResultTranslationItem(
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_TRANSLATION.type,
) : MultiItemEntity
