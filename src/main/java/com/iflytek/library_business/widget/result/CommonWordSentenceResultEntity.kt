/*
 * Carries a total score, percent, id string and sentence item entities.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.CommonWordSentenceItemEntity

/**
 * totalScorePercent defaults to Int.MIN_VALUE when omitted.
 */
data class CommonWordSentenceResultEntity(
    override var totalScore: Double,
    var totalScorePercent: Int = Int.MIN_VALUE,
    var guid: String = "",
    var entity: MutableList<CommonWordSentenceItemEntity>
) : CommonResultEntityWrapper
