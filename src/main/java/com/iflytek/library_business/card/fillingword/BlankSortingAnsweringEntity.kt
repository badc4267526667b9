package com.iflytek.library_business.card.fillingword

import com.iflytek.library_business.card.fillingword.BlankSortingAnsweringLayout.AnsweringStatus

/**
 * 选项数据实体
 */
data class BlankSortingAnsweringEntity(
        var content: String,
        var status: AnsweringStatus = AnsweringStatus.Normal,
)
