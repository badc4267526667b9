/*
 * Result of a grammar session: the total score required by CommonResultEntityWrapper, an optional
 * ResultTip that defaults to null, and the list of question entries.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

data class TokyoGrammarResultEntity(
    override var totalScore: Double,
    var result_tip: ResultTip? = null,
    var entity: MutableList<TokyoGrammarSelectEntity>
) : CommonResultEntityWrapper {

}
