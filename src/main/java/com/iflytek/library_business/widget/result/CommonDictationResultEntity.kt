/*
 * Carries a dictation result: total score, per-item answer matches, and a tip left null unless
 * passed.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.ResultTip

data class CommonDictationResultEntity(
    override var totalScore: Double,
    var answerList: List<CommonDictationItem>,//答案的匹配列表
    var result_tip: ResultTip? = null
) : CommonResultEntityWrapper
