package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.CommonNarrationCardEntity

/**
 * 复述结果页数据实体类
 */
data class CommonNarrationResultEntity(
    override var totalScore: Double,   // 总分
    var entity: CommonNarrationCardEntity // 卡片内容对象
) : CommonResultEntityWrapper
