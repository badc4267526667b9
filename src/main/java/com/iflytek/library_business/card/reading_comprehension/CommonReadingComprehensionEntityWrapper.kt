/*
 * Carries one reading-comprehension resource through the shared wrapper contract, adding its id,
 * an optional result tip, a question description and the mutable list of cards to show.
 */
package com.iflytek.library_business.card.reading_comprehension

import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_business.card.ResultTip

data class CommonReadingComprehensionEntityWrapper(
    override var guid: String = "",
    override var isPracticed: Boolean,
    override var currentIndex: Int = 0,
    override var resourceCode: String,
    var resourceId: Int,
    var result_tip: ResultTip? = null,
    var questionDescription: String,
    var entity: MutableList<CommonReadingComprehensionCardEntity>
) : CommonBaseResourceWrapper
