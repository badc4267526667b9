/*
 * Pairs one flow card with its resource code under the shared wrapper interface; guid defaults to
 * empty and isPracticed to false.
 */
package com.iflytek.library_business.card

data class CommonFlowCardEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: CommonFlowCardEntity
) : CommonBaseResourceWrapper
