package com.iflytek.library_business.widget.result

/**
 * 填空题卡片的列表数据载体
 */
data class CommonFillingWordResultEntity(
    override var totalScore: Double,
    var answerList: List<CommonFillingWordItem>,
) : CommonResultEntityWrapper
