package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

/*------------------标题---------------------*/
data class CommonResultLabelItem(
    val labelText: String,
    val questionIndexText: String = "",
    //题目解析
    val explanation: String = "",
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_LABEL.type,
) : MultiItemEntity
