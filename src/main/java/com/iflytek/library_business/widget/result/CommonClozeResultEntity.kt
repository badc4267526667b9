/*
 * Carries a cloze test result: its total score, an optional tip that defaults to null, and the
 * card entities.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity

data class CommonClozeResultEntity(
    override var totalScore: Double,
    var result_tip: ResultTip? = null,
    var entity: List<CommonClozeTestCardEntity>
) : CommonResultEntityWrapper
