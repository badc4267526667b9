package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity

/**
 *
 * 同阅读理解题型通用结果数据实体
 *
 */

data class CommonReadingComprehensionResultEntity(override var totalScore: Double, var result_tip: ResultTip? = null, var entity: List<CommonReadingComprehensionCardEntity>) : CommonResultEntityWrapper
