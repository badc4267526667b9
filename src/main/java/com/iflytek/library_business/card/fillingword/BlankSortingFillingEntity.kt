package com.iflytek.library_business.card.fillingword

import com.iflytek.library_business.card.fillingword.BlankSortingFillingLayout.FillingStatus

/**
 * 空格占位符数据实体
 */
data class BlankSortingFillingEntity(
        var content: String,
        var status: FillingStatus,
)
