/*
 * Carries a dictation result for CommonResultEntityWrapper: its total score, a mutable list of
 * answer rows, and an optional result tip.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

data class TokyoDictationResultEntity(
    override var totalScore: Double,
    var answerList: MutableList<TokyoDictationItem>,
    var result_tip: ResultTip? = null,
) : CommonResultEntityWrapper
