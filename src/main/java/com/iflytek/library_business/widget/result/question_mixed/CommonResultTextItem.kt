package com.iflytek.library_business.widget.result.question_mixed

import android.view.Gravity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.iflytek.library_business.R

/*------------------文本---------------------*/
data class CommonResultTextItem(
    val mainText: String,
    val textSize: Float = 15f,
    val textGravity: Int = Gravity.START,
    val textColor: Int = R.color.common_title,
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_TEXT.type,
    ) : MultiItemEntity
