/*
 * Pairs a total score with the fill-word result entries under the common result-wrapper contract.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

data class TokyoFillWordResultWrapper(
    override var totalScore: Double,
    var entity: MutableList<TokyoFillWordResultEntity>,
) : CommonResultEntityWrapper
