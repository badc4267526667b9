/*
 * Wraps a total score, a guid that is empty by default, and a mutable list of sentence-reading
 * items as a CommonResultEntityWrapper.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

data class TokyoSentenceReadingResultEntity(
    override var totalScore: Double,
    var guid: String = "",
    var entity: MutableList<TokyoSentenceReadingItemEntity>
) : CommonResultEntityWrapper
