package com.iflytek.library_business.widget.result.question_mixed

import com.chad.library.adapter.base.entity.MultiItemEntity

/*------------------问题答案---------------------*/
data class CommonResultQuestionAnswerItem(
    val userAnswer: String,
    val rightAnswer: String,
    val isRight: Boolean,
    override val itemType: Int = CommonResultItemType.ITEM_TYPE_ANSWER.type,
) : MultiItemEntity
