package com.iflytek.library_business.card.grammar

import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_business.card.ResultTip

/**
 * 单选的data、以及含data 的题型
 */
data class CommonGrammarSelectEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var result_tip: ResultTip? = null,
    var resourceId: Int,
    var entity: MutableList<CommonGrammarSelectEntity>,
    var showTranslation: Boolean = false,
) : CommonBaseResourceWrapper
