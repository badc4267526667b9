package com.iflytek.library_business.widget.result

/**
 * 自由题卡片的列表数据载体
 */
data class CommonFreeDescriptionResultEntity(
    override var totalScore: Double,
    var entities: List<CommonFreeDescriptionItem>,
) : CommonResultEntityWrapper
