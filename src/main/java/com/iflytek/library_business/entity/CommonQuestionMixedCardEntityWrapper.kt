/*
 * Bundles a list of mixed cards behind the common resource-wrapper contract.
 */
package com.iflytek.library_business.entity

import com.iflytek.library_business.card.CommonBaseResourceWrapper

/**
 * currentIndex and entityList stay reassignable after construction.
 */
data class CommonQuestionMixedCardEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String = "",
    override val isPracticed: Boolean = false,
    var entityList: List<CommonQuestionMixedCardEntity>,
) : CommonBaseResourceWrapper
