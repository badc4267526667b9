/*
 * Bundles a total score, an optional result tip and the grammar selection entities for one result
 * card.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity

data class CommonGrammarResultEntity(
    override var totalScore: Double,
    var result_tip: ResultTip? = null,
    var entity: List<CommonGrammarSelectEntity>
) : CommonResultEntityWrapper
