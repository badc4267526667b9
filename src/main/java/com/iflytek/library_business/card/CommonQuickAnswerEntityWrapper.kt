/*
 * Wraps a list of quick-answer entities as a CommonBaseResourceWrapper; currentIndex is mutable so
 * the position can advance.
 */
package com.iflytek.library_business.card

data class CommonQuickAnswerEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int =0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entities: List<CommonQuickAnswerEntity>
) : CommonBaseResourceWrapper
